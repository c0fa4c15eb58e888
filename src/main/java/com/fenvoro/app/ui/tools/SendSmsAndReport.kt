/*
 * Sends the message to all recipients, shows the queued count, cost and skipped numbers, then
 * resets the form and reloads. Any failure goes to onError, and busy is cleared in every case, so
 * the caller sets busy before calling.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.jsonOf
import com.fenvoro.app.ui.asApi
import org.json.JSONArray

internal suspend fun sendSmsAndReport(
    recipients: SnapshotStateList<Recipient>,
    message: String,
    imported: Boolean,
    repo: Repository,
    snackbar: SnackbarHostState,
    ctx: Context,
    vm: SmsVm,
    onError: (ApiException) -> Unit,
    setMessage: (String) -> Unit,
    setImported: (Boolean) -> Unit,
    setBusy: (Boolean) -> Unit,
) {
    try {
        val list = JSONArray(recipients.map { r -> jsonOf("phone" to r.phone, "name" to r.name) })
        val res = repo.sendSms(list, message, imported)
        // Number of valid recipients (invalid ones come back separately).
        val sentCount = res.optInt("recipients")
        snackbar.showSnackbar(
            ctx.getString(
                R.string.sms_queued,
                sentCount,
                Money.format(res.optString("cost"), repo.state),
            )
        )
        // A missing or empty invalid array shows no second snackbar.
        res.optJSONArray("invalid")?.let { inv ->
            if (inv.length() > 0) snackbar.showSnackbar(ctx.getString(R.string.sms_skipped, inv.length()))
        }
        // showSnackbar suspends until dismissed, so the form clears afterwards. It clears only on
        // success; if sendSms throws, the input stays for a retry.
        recipients.clear()
        setMessage("")
        setImported(false)
        runCatching { repo.me() } // refresh the signed-in user; failures are ignored
        // If this load throws, onError still runs although the message was already sent.
        vm.load(true)
    } catch (e: Throwable) {
        onError(e.asApi())
    } finally {
        setBusy(false)
    }
}
