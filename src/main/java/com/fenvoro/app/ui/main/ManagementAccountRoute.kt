/*
 * Renders one management account for the "management/{id}" destination. It reads the id from the
 * back-stack entry's arguments and shows the screen inside Pull with the repository.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.business.ManagementAccountScreen

class ManagementAccountRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The !! throws when the entry has no arguments Bundle, and Bundle.getLong returns 0L if
        // "id" is absent, so a route without the id passes 0 to the screen.
        Pull(repo) { ManagementAccountScreen(nav, entry.arguments!!.getLong("id")) }
    }
}

/** The "management/{id}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.managementDetailRoute(repo: Repository, nav: NavController) {
    ManagementAccountRoute(repo, nav)(this, currentEntry())
}
