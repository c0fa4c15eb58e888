/*
 * Sends a withdrawal request and reports the outcome through caller-owned state holders: the
 * response, an error and a busy flag.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

suspend fun submitWithdraw(
    repository: Repository,
    snackbar: SnackbarHostState,
    context: Context,
    amount: MutableState<String>,
    method: MutableState<String>,
    details: MutableState<String>,
    result: MutableState<JSONObject?>,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>
) {
    try {
        // Blank details, such as "  ", are sent as null rather than as an empty string.
        result.value = repository.waWithdraw(amount.value, method.value, details.value.ifBlank { null })
        // Only the amount is cleared after success. The method and details keep their values.
        amount.value = ""
        snackbar.showSnackbar(context.getString(R.string.wa_withdraw_requested))
        // Refreshes the user; a failure here is ignored.
        runCatching { repository.me() }
    } catch (error: Throwable) {
        // Every thrown error, of any type, is converted with asApi and stored for the UI.
        err.value = error.asApi()
    } finally {
        // Runs on success and on failure, so the busy flag is always cleared.
        busy.value = false
    }
}
