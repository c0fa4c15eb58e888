/*
 * Shows TicketScreen for the ticket id taken from the current back-stack entry of the tickets/{id}
 * destination.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.profile.TicketScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class TicketRoute(private val nav: NavController) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The !! throws if the entry has no arguments, and a missing id key makes getLong return
        // 0.
        TicketScreen(nav, entry.arguments!!.getLong("id"))
    }
}

/** The "tickets/{id}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.ticketDetailRoute(nav: NavController) {
    TicketRoute(nav).Content(this, currentEntry())
}
