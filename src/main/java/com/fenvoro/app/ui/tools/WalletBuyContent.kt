package com.fenvoro.app.ui.tools

import J0.M_2

import L.f4
import L.k4
import L.l4

import O.X0_2
import O.Y0_2
import O.b0_2
import O.l_2

import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL

import q0.c_2

/**
 * Card content for paying a product from the wallet balance.
 */
internal class WalletBuyContent(
    val repo: Repository,
    val enough: Boolean,
    val p: Product,
    val walletBuy: () -> Unit,
    val userDelegate: X0_2,
    val busyDelegate: b0_2,
) : (t.t_2, l_2, Int) -> Unit {
    override fun invoke(appCard: t.t_2, composer: l_2, changed: Int) {
        // Early return only when changed masked with 0x11 equals 16 and B() is true; any other
        // combination draws the card again.
        if ((changed and 0x11) == 16) {
            val skipping = composer as O.p_2
            if (skipping.B()) {
                skipping.R()
                return
            }
        }
        val title = c_2.J(composer, R.string.market_pay_wallet)
        val typography: Y0_2 = l4.a
        val composerImpl = composer as O.p_2
        f4.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.k(typography) as k4).i, composer, 0, 0, 65534)
        // The user can be null, in which case Money.format receives a null balance.
        val user: User? = `BuySheet$lambda$49`(userDelegate)
        val balance = c_2.I(R.string.market_balance, arrayOf<Any?>(Money.format(user?.balance, repo.state)), composer)
        val bodyStyle: M_2 = (composerImpl.k(typography) as k4).l
        f4.b(balance, null, LL.getExtra(composer, 6).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
        t.c_2.c(composer, androidx.compose.foundation.layout.c_2.e(a0.o_2.a, 8f))
        val label: String
        // enough also goes to PrimaryButton below. When the balance is short, the label drops the
        // price and shows the short not-enough text instead.
        if (enough) {
            composerImpl.W(-1913222242)
            label = c_2.I(R.string.market_pay_from_wallet, arrayOf<Any?>(Money.format(p.price, repo.state)), composer)
            composerImpl.p(false)
        } else {
            composerImpl.W(-1913219459)
            label = c_2.J(composer, R.string.not_enough_balance_short)
            composerImpl.p(false)
        }
        // Remembers the click handler until walletBuy changes.
        composerImpl.W(5004770)
        val walletBuyChanged = composerImpl.g(walletBuy)
        val cached = composerImpl.L()
        val onClick: () -> Unit
        if (walletBuyChanged || cached === O.k_2.a) {
            onClick = { walletBuy() }
            composerImpl.h0(onClick)
        } else {
            onClick = cached as () -> Unit
        }
        composerImpl.p(false)
        PrimaryButton(
            label,
            onClick,
            androidx.compose.foundation.layout.c_2.a,
            enough,
            `BuySheet$lambda$63`(busyDelegate),
            k2.b_2.j(),
            composer,
            384,
            0,
        )
    }
}
