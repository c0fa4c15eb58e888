/*
 * Renders one purchasable plan from a JSON object: its name, its price per period, an optional
 * description, three feature bullets and the purchase buttons. The buttons do not pay directly.
 * They write the plan into confirmPlan or payPlan, which are shared MutableState slots the caller
 * watches to open a confirmation or mobile-money flow. busy is only read here, to show a loading
 * state on the balance button.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

/** plan details content. */
@Composable
internal fun ColumnScope.planDetailsContent(p: JSONObject, repo: Repository, methods: List<JSONObject>, busy: MutableState<Boolean>, confirmPlan: MutableState<JSONObject?>, payPlan: MutableState<JSONObject?>) {
    val name = p.optString("name")
    Text(name, style = MaterialTheme.typography.titleMedium)
    val days = p.optInt("period_days")
    // The formatted price and the wa_days text for period_days are joined with " / "; a missing
    // period_days reads as 0.
    val price = Money.format(p.optString("price"), repo.state) + " / " + stringResource(R.string.wa_days, days)
    Text(price, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
    // The description line appears only for a non-null result.
    val description = p.s("description")
    if (description != null) {
        Text(description, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
    }
    Spacer(Modifier.height(6.dp))
    val aiRep = p.optLong("ai_replies"); val trainMax = p.optLong("max_training_chars"); val manual = p.optBoolean("allow_manual_replies")
    // The third bullet depends on allow_manual_replies; a missing key reads as false and shows the
    // AI-only text.
    val bullets = listOf(
        stringResource(R.string.wa_plan_replies, num(aiRep)),
        stringResource(R.string.wa_plan_training, num(trainMax)),
        stringResource(if (manual) R.string.wa_plan_manual else R.string.wa_plan_ai_only)
    )
    bullets.forEach { b -> Text("• " + b, style = MaterialTheme.typography.bodySmall) }
    Spacer(Modifier.height(10.dp))
    // Mobile money is offered only when at least one payment method was supplied.
    val isBusy = busy.value; val canPay = !methods.isEmpty()
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The balance button is always shown; its loading state follows busy, and a tap only
        // stores p for confirmation.
        PrimaryButton(
            stringResource(R.string.wa_pay_balance),
            { confirmPlan.value = p },
            Modifier.weight(1f),
            loading = isBusy,
            icon = Icons.Outlined.AccountBalanceWallet
        )
        if (canPay) {
            SecondaryButton(stringResource(R.string.wa_mobile_money), { payPlan.value = p }, Modifier.weight(1f))
        }
    }
}
