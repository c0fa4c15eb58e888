package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.orders.RefillsScreen
import androidx.navigation.NavController

/**
 * Composable body around RefillsScreen, run inside Pull.
 */
internal class RefillsContent(private val nav: NavController) {
    @Composable operator fun invoke() { RefillsScreen(nav) }
}
