package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.profile.TicketScreen
import l.i_2
import v1.D_2
import v1.l_2

internal class TicketRoute(private val nav: D_2) {
    @Composable
    fun Content(scope: i_2, entry: l_2) {
        // Throws when there are no arguments. A missing id reads as 0.
        TicketScreen(nav, entry.a()!!.getLong("id"))
    }
}
