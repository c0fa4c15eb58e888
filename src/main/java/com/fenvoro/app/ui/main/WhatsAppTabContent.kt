package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.tools.WhatsAppScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/** The "tab" argument is optional; a missing one is passed on as null. */
internal class WhatsAppTabContent(private val nav: NavController, private val entry: NavBackStackEntry) {
    /**
     * The entry is kept so the tab is read when composing, not when built.
     */
    @Composable operator fun invoke() { WhatsAppScreen(nav, entry.arguments?.getString("tab")) }
}
