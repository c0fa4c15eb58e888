/*
 * Maps the new-ticket destination to NewTicketScreen. ticketNewRoute wraps the current back-stack
 * entry in a NewTicketRoute, whose Content passes nav and the optional order argument to the
 * screen.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.profile.NewTicketScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class NewTicketRoute(private val nav: NavController) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The value is null when the entry has no arguments or no order key.
        NewTicketScreen(nav, entry.arguments?.getString("order"))
    }
}

/** The "ticket-new?order={order}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.ticketNewRoute(nav: NavController) {
    NewTicketRoute(nav).Content(this, currentEntry())
}
