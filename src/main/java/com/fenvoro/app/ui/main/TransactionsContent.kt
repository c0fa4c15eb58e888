/*
 * Shows TransactionsScreen with the held NavController each time the instance is invoked in
 * composition.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.wallet.TransactionsScreen
import androidx.navigation.NavController

internal class TransactionsContent(private val nav: NavController) {
    @Composable operator fun invoke() { TransactionsScreen(nav) }
}
