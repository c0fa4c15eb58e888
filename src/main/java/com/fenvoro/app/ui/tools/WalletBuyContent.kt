/*
 * Renders the wallet payment option: a title, the user's balance and one pay button. The caller
 * decides whether the balance is enough, tracks busy and supplies walletBuy. This composable only
 * displays those values and forwards the click.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL

/**
 * Card content for paying a product from the wallet balance.
 */
@Composable
internal fun ColumnScope.WalletBuyContent(
    repo: Repository,
    enough: Boolean,
    p: Product,
    walletBuy: () -> Unit,
    user: User?,
    busy: Boolean,
) {
    Text(stringResource(R.string.market_pay_wallet), style = MaterialTheme.typography.titleSmall)
    // user may be null, in which case Money.format receives a null balance.
    Text(
        stringResource(R.string.market_balance, Money.format(user?.balance, repo.state)),
        color = LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.height(8.dp))
    // The label follows enough. When enough is true the button shows the formatted price; when
    // false it shows the short not-enough-balance message.
    val label = if (enough) {
        stringResource(R.string.market_pay_from_wallet, Money.format(p.price, repo.state))
    } else {
        stringResource(R.string.not_enough_balance_short)
    }
    // enough and busy are passed straight through, so the caller's values decide whether the
    // button can be pressed. When enough is false, the message label and the disabled state go
    // together.
    PrimaryButton(label, { walletBuy() }, Modifier.fillMaxWidth(), enough, busy, Icons.Outlined.AccountBalanceWallet)
}
