/*
 * Renders the deposit destination: depositRoute builds a DepositContent holding the NavController
 * and invokes it with its own scope and the current entry, which then shows DepositScreen with
 * that controller.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.wallet.DepositScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class DepositContent(private val nav: NavController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        DepositScreen(nav)
    }
}

/** The "deposit" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.depositRoute(nav: NavController) {
    DepositContent(nav)(this, currentEntry())
}
