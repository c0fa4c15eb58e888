/*
 * Click callback that opens a ticket's detail route, for example id 42 goes to tickets/42.
 */
package com.fenvoro.app.ui.profile

import androidx.navigation.NavController
import com.fenvoro.app.data.Ticket

internal class OpenTicketAction(private val nav: NavController, private val ticket: Ticket) : () -> Unit {
    override fun invoke() {
        nav.navigate("tickets/${ticket.id}")
    }
}
