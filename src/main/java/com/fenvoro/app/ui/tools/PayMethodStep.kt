/*
 * Draws the pay button of the plan-payment dialog. A tap sends the plan id, the chosen method id
 * and the trimmed phone to waPayPlan in the caller's scope, and a successful answer lands in the
 * shared waiting state, which the caller watches to switch to the waiting dialog. The busy and err
 * states also belong to the caller.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Pay button: submits the plan payment and keeps the pending payment in [waiting]. */
@Composable
internal fun PayMethodStep(
    scope: kotlinx.coroutines.CoroutineScope,
    repo: Repository,
    plan: JSONObject,
    methodId: MutableState<Long?>,
    phone: MutableState<String>,
    waiting: MutableState<JSONObject?>,
    busy: MutableState<Boolean>,
    err: MutableState<ApiException?>,
) {
    // The early return on a null method id also guards the tap itself, not only the enabled check
    // below.
    TextButton(
        onClick = {
            val id = methodId.value ?: return@TextButton
            busy.value = true
            err.value = null
            scope.launch {
                try {
                    // The pending payment is stored only on success. A failure leaves the previous
                    // value in place.
                    waiting.value = repo.waPayPlan(plan.optLong("id"), id, phone.value.trim())
                } catch (t: Throwable) {
                    // Every throwable is mapped by asApi and kept in err for the caller to show.
                    err.value = t.asApi()
                } finally {
                    // Cleared in finally, so the button enables again after a success or a failure
                    // alike.
                    busy.value = false
                }
            }
        },
        enabled = !busy.value && methodId.value != null && phone.value.isNotBlank(),
    ) {
        Text(stringResource(R.string.wa_send_request))
    }
}
