package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.orders.RefillsScreen
import androidx.navigation.NavController

/**
 * Composable lambda around RefillsScreen, so it can be passed to Pull.
 */
internal class RefillsContent(private val nav: NavController) : @Composable () -> Unit {
    @Composable override fun invoke() { RefillsScreen(nav) }
}
