/*
 * Draws one invoice card and runs its actions. Network calls go through repo in the given scope,
 * and each change ends by bumping tick, so the invoices tab and the records reload. The delete
 * question uses a flag local to each card, while the deleting holder comes from the caller and can
 * span cards. Opening and sharing never call the server; they hand the invoice's url to the
 * platform.
 */
package com.fenvoro.app.ui.business

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One invoice or receipt: number, customer and total, its dates and whether it is paid, and its
 * actions: open its page, share its link, mark an unpaid invoice paid, edit, delete (asked first).
 * [tick] is bumped after a change so the list reloads; [deleting] is true while a delete runs.
 */
class RkInvoicesCardContent(
    private val paid: Boolean,
    private val inv: JSONObject,
    private val fmt: (String) -> String,
    private val uri: UriHandler,
    private val context: Context,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val onEdit: (JSONObject) -> Unit,
    private val tick: MutableIntState,
    private val deleting: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        // This flag is local to the card, so only this card's question opens; it is cleared before
        // the delete starts.
        var ask by remember { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(inv.optString("number"), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Text(fmt(inv.optString("total")), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
        }
        inv.s("customer_name")?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        // With both dates present, this shows the issue date, then the due text, joined by " · ".
        // A missing date is left out, and with neither date the line is empty.
        val dates = listOfNotNull(
            inv.s("issue_date")?.shortDate(),
            inv.s("due_date")?.let { stringResource(R.string.inv_due_on, it.shortDate()) },
        ).joinToString(" · ")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(dates, Modifier.weight(1f), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
            // paid is decided by the caller, not read from inv here.
            Text(
                stringResource(if (paid) R.string.inv_paid else R.string.inv_unpaid),
                color = if (paid) LL.extra.success else LL.extra.warning,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The page is the server's; a device without a browser leaves the tap unanswered.
            TextButton({ runCatching { uri.openUri(inv.optString("url")) } }) { Text(stringResource(R.string.inv_open)) }
            TextButton({ share() }) { Text(stringResource(R.string.inv_share)) }
            // Mark paid is offered only on unpaid cards.
            if (!paid) {
                TextButton({
                    scope.launch {
                        // A failure is swallowed. The tick is bumped either way, so the reloaded
                        // list shows whatever the server holds.
                        runCatching { repo.markInvoicePaid(inv.optLong("id")) }
                        tick.intValue++
                    }
                }) { Text(stringResource(R.string.inv_mark_paid), color = LL.extra.success) }
            }
            Spacer(Modifier.weight(1f))
            IconButton({ onEdit(inv) }) {
                Icon(Icons.Outlined.Edit, stringResource(R.string.inv_edit), Modifier.size(18.dp))
            }
            // The button is disabled while a delete runs. The holder comes from the caller, which
            // may share it across cards.
            IconButton({ ask = true }, enabled = !deleting.value) {
                Icon(Icons.Outlined.Delete, stringResource(R.string.biz_delete), Modifier.size(18.dp), tint = LL.extra.danger)
            }
        }
        if (ask) {
            AlertDialog(
                onDismissRequest = { ask = false },
                title = { Text(stringResource(R.string.inv_delete_q)) },
                text = { Text(stringResource(R.string.inv_delete_body)) },
                confirmButton = {
                    TextButton({
                        ask = false
                        // Set before the request starts, so this button stays disabled until the
                        // delete returns.
                        deleting.value = true
                        scope.launch {
                            // A failed delete leaves the invoice in the reloaded list.
                            runCatching { repo.deleteInvoice(inv.optLong("id")) }
                            // Cleared before the reload is requested, whether the delete succeeded
                            // or not.
                            deleting.value = false
                            tick.intValue++
                        }
                    }) { Text(stringResource(R.string.biz_delete), color = LL.extra.danger) }
                },
                dismissButton = { TextButton({ ask = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }

    /** Hands the number, total and page link to the app the user picks. */
    private fun share() {
        // The text is the number, " · " and the formatted total, then the page url on its own
        // line.
        val text = inv.optString("number") + " · " + fmt(inv.optString("total")) + "\n" + inv.optString("url")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A chooser with no title lets the user pick any app that accepts plain text.
        context.startActivity(Intent.createChooser(send, null))
    }
}
