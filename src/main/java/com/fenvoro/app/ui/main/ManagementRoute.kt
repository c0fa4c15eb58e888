/*
 * Renders the management list for the "management" destination inside Pull with the repository.
 * The extension function builds a ManagementRoute and invokes it with the scope and the current
 * entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.business.ManagementScreen

class ManagementRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // ManagementScreen is Pull's content lambda, so Pull decides when it appears; the screen
        // itself receives only the controller.
        Pull(repo) { ManagementScreen(nav) }
    }
}

/** The "management" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.managementRoute(repo: Repository, nav: NavController) {
    ManagementRoute(repo, nav)(this, currentEntry())
}
