/*
 * Renders one order item inside an order card as a vertical stack: a header with logo, name, item
 * number, charge and status badge, then an optional link row, quantity facts, delivery progress,
 * notice banners, an action row and a newest-first history timeline. Whether the history is shown
 * lives in a MutableState the caller owns and passes in, and the history button in the action row
 * flips it. Refill and cancel are only forwarded to the caller's callbacks, and a tap while busy
 * is dropped. HistoryRow draws each entry of the timeline.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.HistoryEntry
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.Dot
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.TonalButton
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.components.statusLabel
import com.fenvoro.app.ui.theme.LL

/**
 * Inside an order card: one item.
 *
 * Statuses are shown as plain words, the history as an expandable timeline,
 * and notices (failure reasons, cancel requests, refunds) as banners.
 */
@Composable
internal fun ColumnScope.ItemCardContent(
    item: OrderItem,
    repo: Repository,
    clipboard: ClipboardManager,
    uri: UriHandler,
    busy: Boolean,
    onRefill: () -> Unit,
    onCancel: () -> Unit,
    showHistoryState: MutableState<Boolean>,
) {
    // Reading and writing showHistory goes through the caller's MutableState, so a toggle here
    // recomposes both this content and whatever else reads that state.
    var showHistory by showHistoryState
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        ServiceLogo(item.logoUrl, item.platform, item.category, 40.dp)
        Column(Modifier.weight(1f)) {
            Text(item.serviceName, maxLines = 3, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // The charge is formatted with repo.state, so how the amount looks depends on the
            // repository state as well as on the item's own value.
            Text(stringResource(R.string.item_number, item.id) + " · " + Money.format(item.charge, repo.state), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        }
        StatusBadge(item.status)
    }

    // A null or blank link skips this block, including its spacer, so no empty gap is left.
    item.link?.takeIf { it.isNotBlank() }?.let { link ->
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Link, contentDescription = null, modifier = Modifier.size(16.dp), tint = LL.extra.faint)
            Text(
                " $link",
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
            // The clipboard gets the bare link, not the displayed text with its leading space.
            IconButton(onClick = { clipboard.setText(AnnotatedString(link)) }, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(R.string.copy), modifier = Modifier.size(16.dp))
            }
            // Any exception from openUri, such as when no app can handle the link, is discarded,
            // so the tap does nothing instead of crashing.
            TextButton(onClick = { runCatching { uri.openUri(link) } }) { Text(stringResource(R.string.open)) }
        }
    }

    // Quantity / start count / remains, side by side.
    Spacer(Modifier.height(8.dp))
    Row(Modifier.fillMaxWidth()) {
        // Each of the three facts takes weight 1f, so they split the row into equal thirds.
        Fact(stringResource(R.string.quantity), num(item.totalQuantity), Modifier.weight(1f))
        // startCount and remains are nullable, and a null value is shown as an em dash rather than
        // zero.
        Fact(stringResource(R.string.start_count), item.startCount?.let { num(it.toLong()) } ?: "—", Modifier.weight(1f))
        Fact(stringResource(R.string.remains), item.remains?.let { num(it.toLong()) } ?: "—", Modifier.weight(1f))
    }

    // Delivery progress — only when a delivered count is known and the item isn't completed.
    item.delivered?.let { delivered ->
        val count = delivered.toLong()
        // The totalQuantity check avoids dividing by zero, and completed items never show the bar,
        // even when a delivered count is known.
        if (item.totalQuantity > 0L && item.status != "completed") {
            Spacer(Modifier.height(8.dp))
            // The fraction is clamped to the range 0 to 1. For example, 1200 delivered of 1000
            // draws a full bar, while the text below still shows the raw 1200.
            LinearProgressIndicator(
                progress = { (count.toFloat() / item.totalQuantity).coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth(),
            )
            Text(stringResource(R.string.delivered_of, num(count), num(item.totalQuantity)), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        }
    }

    // Refunded.
    if ((item.refunded.toDoubleOrNull() ?: 0.0) > 0.0) {
        // Reached only when refunded parses as a number above zero. "0", an empty string or text
        // that is not a number shows no banner.
        Spacer(Modifier.height(8.dp))
        InfoBanner(stringResource(R.string.refunded_amount, Money.format(item.refunded, repo.state)), tone = "success")
    }

    // The error, shown only for failed, canceled or partial items.
    item.error?.takeIf { item.status in listOf("failed", "canceled", "partial") }?.let { error ->
        Spacer(Modifier.height(8.dp))
        // For statuses other than failed, canceled or partial, a non-null error is not shown at
        // all.
        InfoBanner(error, tone = "danger")
    }

    // An open cancellation request — informational, never an action.
    if (item.cancelRequested) {
        Spacer(Modifier.height(8.dp))
        // This is a banner only: no button or callback is tied to it.
        InfoBanner(stringResource(R.string.cancel_requested), tone = "warning")
    }

    // Why a refill is impossible, when there's no button.
    item.refillNote?.takeIf { !item.canRefill }?.let { note ->
        Spacer(Modifier.height(6.dp))
        // The note appears only when canRefill is false. When a refill is possible, the refill
        // button replaces it.
        Text(note, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
    }

    // If the item can neither be cancelled nor refilled and has no history, the whole action row
    // and its spacer are left out.
    if (item.canCancel || item.canRefill || item.history.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // History toggle, shown when there is any history.
            if (item.history.isNotEmpty()) {
                TextButton(onClick = { showHistory = !showHistory }) {
                    Text(stringResource(if (showHistory) R.string.hide_history else R.string.show_history))
                }
            }
            // The weighted spacer pushes refill and cancel to the trailing edge, whether or not
            // the history button is present.
            Spacer(Modifier.weight(1f))

            if ((item.canRefill) == true) {
                // busy is checked when the click happens, using the value from the last
                // composition. The button stays enabled, but taps while busy do nothing.
                TonalButton(stringResource(R.string.refill), { if (!busy) onRefill() }, icon = Icons.Outlined.Refresh)
            }
            if ((item.canCancel) == true) {
                TextButton(onClick = { if (!busy) onCancel() }) {
                    Icon(Icons.Outlined.Block, contentDescription = null, modifier = Modifier.size(16.dp), tint = LL.extra.danger)
                    Text(" " + stringResource(R.string.cancel), color = LL.extra.danger)
                }
            }
        }
    }

    // If the state is true while history is empty, only the divider is drawn.
    if ((showHistory) == true) {
        Divider(Modifier.padding(vertical = 6.dp))
        // asReversed walks the list from its end, so the list's last entry is drawn at the top.
        item.history.asReversed().forEach { entry -> HistoryRow(entry) }
    }
}

/**
 * Draws one timeline entry: a dot in the primary color, the label of the status the entry moved
 * to, an optional non-blank note, and its timestamp aligned to the end of the row.
 */
@Composable
private fun HistoryRow(entry: HistoryEntry) {
    Row(
        Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Dot(MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(statusLabel(entry.to), style = MaterialTheme.typography.labelLarge)
            entry.note?.takeIf { it.isNotBlank() }?.let { note -> Text(note, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall) }
        }
        Text(dateTime(entry.at), color = LL.extra.faint, style = MaterialTheme.typography.bodySmall)
    }
}
