/*
 * Lays out the body of one ticket card, with the subject and a muted metadata line on the left and
 * the status badge on the right.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.fenvoro.app.data.Ticket
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.theme.LL

@Composable
internal fun ColumnScope.TicketCardContent(ticket: Ticket) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the text column the width left over after the badge, so a long subject
        // is cut off with an ellipsis instead of pushing the badge out.
        Column(Modifier.weight(1f)) {
            Text(text = ticket.subject, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // Falls back to the creation time when no reply has been recorded, so the age shows
            // the last activity.
            val lastTs = if (ticket.lastReplyAt != null) ticket.lastReplyAt else ticket.createdAt
            Text(text = "#${ticket.id} · ${categoryLabel(ticket.category)} · ${ago(lastTs)}", color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        }
        StatusBadge(ticket.status)
    }
}
