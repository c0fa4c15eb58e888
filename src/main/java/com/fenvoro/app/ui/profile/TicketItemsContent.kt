/*
 * Renders the ticket at index as a clickable card that opens its detail screen.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.data.Ticket
import com.fenvoro.app.ui.components.AppCard

@Composable
fun LazyItemScope.TicketItemsContent(items: List<Any?>, index: Int, nav: NavController) {
    // The element at a rendered index must be a Ticket, or this cast throws.
    val ticket = items.get(index) as Ticket
    val ticketOpen = remember(nav, ticket) { OpenTicketAction(nav, ticket) }
    AppCard(onClick = ticketOpen, padding = 14.dp) {
        TicketCardContent(ticket)
    }
}
