/*
 * Shows a ticket's status badge next to a small, muted category label in one row.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.Ticket
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.theme.LL

@Composable
internal fun LazyItemScope.TicketHeader(ticket: Ticket) {
    // The order reference is appended only when orderRef is non-null. For example, orderRef 42
    // gives " · #42"; otherwise the label is the category alone.
    val ref = ticket.orderRef?.let { " · #$it" } ?: ""
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StatusBadge(ticket.status)
        Text(
            categoryLabel(ticket.category) + ref,
            style = MaterialTheme.typography.bodySmall,
            color = LL.extra.muted,
        )
    }
}
