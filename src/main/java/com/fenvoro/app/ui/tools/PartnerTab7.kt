/*
 * Renders the partner view from JSON the caller has already loaded. b supplies the balance
 * figures; data supplies the partner commission, services, payout methods, orders and commissions;
 * d supplies the partner account handed to ConnectCard. The withdrawal inputs are MutableState
 * holders owned by the caller, so their values live outside this function and are cleared here
 * only after a successful submit. Submitting runs repo.partnerWhatsappWithdraw on the caller's
 * scope and sets busy for the duration of the call. Each list section shows an empty-state text
 * when its list has no entries.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Partner tab body: balance stats, partner account, services, withdrawal form, orders and commissions. */
@Composable
internal fun ColumnScope.PartnerTab7(
    d: JSONObject,
    vm: WaVm,
    data: JSONObject,
    b: JSONObject,
    repo: Repository,
    showChats: MutableState<Boolean>,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: android.content.Context,
    amount: MutableState<String>,
    err: MutableState<String?>,
    method: MutableState<String?>,
    details: MutableState<String>,
    busy: MutableState<Boolean>,
    r: MutableState<Boolean>,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each Stat takes a weight of 1f, so the two cards in a row share its width equally. Every
        // money value goes through Money.format with repo.state.
        Stat(stringResource(R.string.wa_sales), Money.format(b.optString("sales"), repo.state), stringResource(R.string.wa_n_orders, b.optString("orders")), Modifier.weight(1f))
        Stat(stringResource(R.string.wa_pending_comm), Money.format(b.optString("pending"), repo.state), null, Modifier.weight(1f))
    }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The partner commission percent sits under data.partner rather than in the balance
        // object. The safe call followed by orEmpty keeps a missing partner object from throwing.
        Stat(stringResource(R.string.available_now), Money.format(b.optString("available"), repo.state), stringResource(R.string.wa_commission_pct, data.optJSONObject("partner")?.optString("commission_percent").orEmpty()), Modifier.weight(1f))
        Stat(stringResource(R.string.paid_out), Money.format(b.optString("paid"), repo.state), null, Modifier.weight(1f))
    }
    ConnectCard("partner", d.optJSONObject("partner_account"), true, "", d, vm)
    SecondaryButton(stringResource(R.string.wa_open_chats), { showChats.value = true }, Modifier.fillMaxWidth(), icon = a.a_2.o())
    SectionHeader(stringResource(R.string.wa_your_services))
    val services = data.optJSONArray("services").objects()
    if (services.isEmpty()) Text(stringResource(R.string.wa_no_services), color = LL.extra.muted)
    services.forEach { s ->
        AppCard(padding = 12.dp) {
            Text(s.optString("name"), fontWeight = FontWeight.Bold)
            // Builds a readable type label: a service_type of "ad_campaign" becomes "Ad campaign"
            // because underscores are replaced before the first character is capitalised.
            Text("${s.optString("service_type").replace('_', ' ').replaceFirstChar { it.uppercase() }} · ${Money.format(s.optString("base_amount"), repo.state)} · ${stringResource(R.string.wa_commission_pct, s.optString("commission_percent"))}", color = LL.extra.muted)
            Row {
                SoftPill(stringResource(if (s.optBoolean("active")) R.string.wa_active_pill else R.string.wa_paused))
                if (s.optBoolean("creative_required")) SoftPill(stringResource(R.string.wa_creative_required))
            }
        }
    }
    SectionHeader(stringResource(R.string.wa_withdraw))
    AppCard {
        Text(stringResource(R.string.wa_withdraw_hint), color = LL.extra.muted)
        AmtField(amount)
        // The dropdown's open flag is remembered locally instead of being hoisted like the form
        // fields, so it resets if this section leaves composition.
        var exp by remember { mutableStateOf(false) }
        val methods = data.optJSONArray("methods").objects()
        Box {
            // method stores the chosen item's id rather than its name, so the button shows that id
            // once a method is picked.
            OutlinedButton({ exp = true }) { Text(method.value ?: stringResource(R.string.select_method)) }
            DropdownMenu(exp, { exp = false }) {
                methods.forEach { m ->
                    val id = m.optString("id")
                    // Picking an item records its id and also closes the menu; without the second
                    // step the menu would stay open.
                    DropdownMenuItem({ Text(m.optString("name")) }, { method.value = id; exp = false })
                }
            }
        }
        OutlinedTextField(details.value, { details.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.wa_details_hint)) }, minLines = 2)
        err.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button is enabled only when no submit is running, the amount is non-blank, a method
        // is chosen and the details are non-blank after trimming. Nothing in this code sets method
        // back to null, so the method.value!! inside the coroutine relies on this check.
        ConnectButton(stringResource(R.string.wa_submit_withdraw), busy.value, !busy.value && amount.value.isNotBlank() && method.value != null && details.value.trim().isNotEmpty()) {
            // busy is set before the coroutine starts, so a second tap finds the button already
            // disabled. The old error is also cleared so it is not shown during the new attempt.
            busy.value = true
            err.value = null
            scope.launch {
                try {
                    repo.partnerWhatsappWithdraw(amount.value.trim(), method.value!!, details.value.trim())
                    // Amount and details are cleared only after the call returns normally, while
                    // the chosen method stays selected. On failure every input is kept so the user
                    // can retry.
                    amount.value = ""
                    details.value = ""
                    snackbar.showSnackbar(ctx.getString(R.string.wa_withdraw_submitted))
                } catch (t: Throwable) {
                    // Any thrown error is converted with asApi, and its message is shown under the
                    // form in the error colour.
                    err.value = t.asApi().message
                } finally {
                    // busy is reset in finally so the button becomes usable again after both
                    // success and failure.
                    busy.value = false
                }
            }
        }
    }
    SectionHeader(stringResource(R.string.wa_orders))
    val orders = data.optJSONArray("orders").objects()
    if (orders.isEmpty()) Text(stringResource(R.string.wa_no_orders), color = LL.extra.muted)
    orders.forEach { o ->
        AppCard(padding = 12.dp) {
            // When service_title is blank, the title falls back to the platform name with its
            // first letter capitalised.
            Text(o.optString("service_title").ifBlank { o.optString("platform").replaceFirstChar { it.uppercase() } }, fontWeight = FontWeight.Bold)
            // The client name falls back to the client email when blank.
            Text("${o.optString("client_name").ifBlank { o.optString("client_email") }} · ${o.optString("charged_amount")}", color = LL.extra.muted)
            Row {
                StatusPill(o.optString("status"))
                // org.json's optDouble gives NaN for a missing or non-numeric value, and NaN > 0
                // is false, so the commission appears only for a real positive number.
                if (o.optDouble("commission_amount") > 0) Text(o.optString("commission_amount"), fontWeight = FontWeight.Bold, color = LL.extra.warning)
            }
        }
    }
    SectionHeader(stringResource(R.string.wa_commissions))
    val commissions = data.optJSONArray("commissions").objects()
    if (commissions.isEmpty()) Text(stringResource(R.string.wa_no_commissions), color = LL.extra.muted)
    commissions.forEach { c ->
        AppCard(padding = 12.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("${c.optString("order_ref")} · ${c.optString("service")}", overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.titleSmall)
                    // The wa_comm_line template receives the formatted sale, the formatted
                    // commission amount and the raw rate percent, in that order.
                    Text(stringResource(R.string.wa_comm_line, Money.format(c.optString("sale"), repo.state), Money.format(c.optString("amount"), repo.state), c.optString("rate_percent")), color = LL.extra.faint, style = MaterialTheme.typography.bodySmall)
                    val note = s(c, "note")
                    if (note != null) Text(note, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
                }
                // The text column has weight 1f, so it takes the leftover width and the status
                // pill stays at the end of the row.
                StatusPill(c.optString("status"))
            }
        }
    }
}
