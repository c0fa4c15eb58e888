package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.profile.NewTicketScreen
import l.i_2
import v1.D_2
import v1.l_2

internal class NewTicketRoute(private val nav: D_2) {
    @Composable
    fun Content(scope: i_2, entry: l_2) {
        // The order is optional. A missing bundle or key gives null.
        NewTicketScreen(nav, entry.a()?.getString("order"))
    }
}
