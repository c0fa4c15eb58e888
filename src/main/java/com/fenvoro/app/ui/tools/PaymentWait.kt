/*
 * Shows a waiting dialog for a payment, reading the "next" step and the "payment" record from the
 * given result. On entry it opens the payment page if the step has an https URL. For steps that
 * are not manual, it then polls the repository for the deposit's status and copies any returned
 * balance into the shared user state. A "completed" status passes the response to onCompleted, and
 * a terminal failure stops polling and shows a banner. Dismissing the dialog and every Close
 * button call onClose.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.delay
import org.json.JSONObject

@Composable
fun PaymentWaitDialog(result: JSONObject, onClose: () -> Unit, onCompleted: (JSONObject) -> Unit) {
    val repo = LocalRepo.current
    val uriHandler = LocalUriHandler.current
    // A missing object becomes an empty JSONObject, so each later optString lookup returns an
    // empty string instead of throwing.
    val next = result.optJSONObject("next") ?: JSONObject()
    val payment = result.optJSONObject("payment") ?: JSONObject()
    val manual = next.optString("type") == "manual"
    var status by remember { mutableStateOf("pending") }
    var failure by remember { mutableStateOf<String?>(null) }

    fun openPayment() {
        val url = next.optString("url")
        // Only https links are opened, and an error from openUri is swallowed so the dialog stays
        // up.
        if (url.startsWith("https://")) runCatching { uriHandler.openUri(url) }
    }

    // The effect is keyed on the payment id, so it restarts only when a different payment is
    // shown. A result without an id gives 0.
    LaunchedEffect(payment.optLong("id")) {
        openPayment()
        if (manual) return@LaunchedEffect
        // Poll the deposit status every 5 seconds, up to 60 times
        repeat(60) {
            delay(5_000)
            // A failed or null check skips this round but still uses one of the 60 attempts, so
            // the whole wait is at most 60 × 5 s = 300 s.
            val response = runCatching { repo.checkDeposit(payment.optLong("id")) }.getOrNull() ?: return@repeat
            val balance = response.optString("balance")
            if (balance.isNotEmpty()) {
                repo.state.user.value = repo.state.user.value?.copy(balance = balance)
            }
            // A response without a status keeps the previous value, which starts as "pending".
            status = response.optString("status", status)
            if (status == "completed") {
                onCompleted(response)
                return@LaunchedEffect
            }
            if (status in listOf("failed", "canceled", "expired", "rejected")) {
                // A blank reason, or the literal text "null", is dropped, so the banner then has
                // no suffix.
                failure = response.optJSONObject("payment")?.optString("failure_reason")
                    ?.takeIf { it.isNotBlank() && it != "null" }
                return@LaunchedEffect
            }
        }
    }

    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(stringResource(if (manual) R.string.pay_waiting_confirm else R.string.pay_check_phone)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                val message = next.optString("message")
                if (message.isNotBlank()) Text(message)
                Text(
                    stringResource(R.string.reference_x, payment.optString("reference")),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
                // This is the same terminal set as in the polling loop. If all 60 attempts pass
                // without one of these statuses, a dialog that is not manual keeps showing its
                // spinner.
                if (status in listOf("failed", "canceled", "expired", "rejected")) {
                    val suffix = failure?.let { ": $it" } ?: ""
                    InfoBanner(stringResource(R.string.pay_failed) + suffix, tone = "danger")
                } else if (!manual) {
                    CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            }
        },
        confirmButton = {
            if (next.optString("url").startsWith("https://")) {
                // Lets the user reopen the payment page. Close then moves to the dismiss slot.
                TextButton(onClick = ::openPayment) { Text(stringResource(R.string.open_payment_page)) }
            } else {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            }
        },
        dismissButton = {
            if (next.optString("url").startsWith("https://")) {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            }
        },
    )
}
