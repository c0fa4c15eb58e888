/*
 * Renders a subscription summary from a JSON object: the plan name with a status pill and a
 * renewal line. Only while the plan is active, it also shows an auto-renew switch and an AI usage
 * bar. The switch launches autoRenewScreenCoroutine in the caller's scope, so the caller's view
 * model receives the repository reply and the card redraws from the new object. Fields are read
 * with opt calls, so a missing key gives an empty string, false or zero rather than an exception.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.dateOnly
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** plan card content. */
@Composable
internal fun ColumnScope.planCardContent(active: Boolean, s: JSONObject, repo: Repository, scope: CoroutineScope, vm: WaVm, snackbar: SnackbarHostState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val plan = s.optString("plan")
        Text(plan, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        val status = s.optString("status")
        StatusPill(status)
    }
    // Inactive plans skip the expiry date and renewal price and show only the ended message.
    val renewsText = if (active)
        stringResource(R.string.wa_renews, dateOnly(s.s("expires_at")), Money.format(s.optString("renewal_price"), repo.state))
    else stringResource(R.string.wa_plan_ended)
    Text(renewsText, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
    if (active) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.wa_auto_renew), Modifier.weight(1f))
            // The checked state comes only from s, so the switch changes only when a new s
            // arrives, and a failed request leaves it as it was.
            Switch(
                checked = s.optBoolean("auto_renew"),
                onCheckedChange = { on -> scope.launch { autoRenewScreenCoroutine(vm, repo, on, snackbar) } }
            )
        }
        // Missing counts read as 0; for example, ai 30 with limit 120 fills a quarter of the bar.
        val ai = s.optLong("ai_used"); val limit = s.optLong("ai_limit")
        val msgsText = stringResource(R.string.wa_ai_used, num(ai), num(limit))
        Text(msgsText, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        // Share of the AI quota used, clamped to 0..1; no limit shows an empty bar.
        LinearProgressIndicator(
            progress = { if (limit > 0L) (ai.toFloat() / limit).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
        )
    }
}
