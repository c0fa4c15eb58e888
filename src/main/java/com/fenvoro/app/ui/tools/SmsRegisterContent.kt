/*
 * Builds the card where the user requests a sender ID, showing the fee, an input field and a
 * submit button. Edits pass through sanitiseSenderId into senderId, and the button calls
 * launchSend. launchSend submits the trimmed value, refreshes the user, shows a confirmation and
 * reloads vm. busy and err are shared with the caller: busy marks a running request, and err holds
 * the last failure, whose "sender_id" field error appears under the input.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Content of the sender ID registration card. */
@Composable
internal fun ColumnScope.SmsRegisterContent(
    details: JSONObject,
    repo: Repository,
    senderId: MutableState<String>,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context,
    vm: SmsVm,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    Text(stringResource(R.string.sms_register_title), style = MaterialTheme.typography.titleSmall)
    Text(
        stringResource(R.string.sms_register_body, Money.format(details.optString("sender_id_fee"), repo.state)),
        color = LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.height(8.dp))
    Field(
        senderId.value,
        { sanitiseSenderId(senderId, it) },
        stringResource(R.string.sms_sender_id),
        error = err.value?.fields?.get("sender_id"),
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        placeholder = "MYBRAND",
    )
    Spacer(Modifier.height(8.dp))
    // The button is enabled only when the trimmed ID has at least three characters; "  AB"
    // survives sanitising but trims to two, so the button stays disabled.
    PrimaryButton(
        stringResource(R.string.sms_register),
        { launchSend(scope, busy, err, repo, snackbar, ctx, vm, senderId) },
        Modifier.fillMaxWidth(),
        senderId.value.trim().length >= 3,
        busy.value,
    )
}

private fun launchSend(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    err: MutableState<ApiException?>,
    repo: Repository,
    snackbar: SnackbarHostState,
    ctx: Context,
    vm: SmsVm,
    senderId: MutableState<String>,
) {
    // Clearing err before the request removes an earlier field error from the input while the new
    // attempt runs.
    busy.value = true
    err.value = null
    scope.launch {
        try {
            repo.requestSenderId(senderId.value.trim())
            // Refresh the user; a failure here is ignored.
            try {
                repo.me()
            } catch (ignored: Throwable) {
            }
            snackbar.showSnackbar(ctx.getString(R.string.sms_sender_submitted))
            // showSnackbar suspends until the snackbar is dismissed, so the reload starts only
            // after that.
            vm.load(true)
        } catch (e: Throwable) {
            err.value = e.asApi()
            // Field errors are shown on the field itself; anything else goes to the snackbar.
            if (err.value?.fields.isNullOrEmpty()) snackbar.showSnackbar(err.value!!.message)
        } finally {
            // This runs on success, failure and cancellation alike, so busy is never left set once
            // the coroutine ends.
            busy.value = false
        }
    }
}

/** Keeps only letters, digits and spaces, upper-cased, at most 11 characters. */
private fun sanitiseSenderId(state: MutableState<String>, raw: String) {
    val cleaned = buildString {
        for (ch in raw.uppercase()) {
            if (ch.isLetterOrDigit() || ch == ' ') append(ch)
        }
    }
    // The cap applies after filtering, so "my-brand.co.uk" becomes "MYBRANDCOUK", which is exactly
    // 11 letters; any longer cleaned string is cut to its first 11 characters.
    state.value = cleaned.take(11)
}
