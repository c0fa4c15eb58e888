/*
 * Renders the milestones screen for the "milestones" destination, wrapped in Pull with the
 * repository. The extension function builds a MilestonesRoute and invokes it with the scope and
 * the current entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.tools.MilestonesScreen

class MilestonesRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only Pull sees repo; MilestonesScreen runs as its content lambda and receives the
        // controller alone.
        Pull(repo) { MilestonesScreen(nav) }
    }
}

/** The "milestones" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.milestonesRoute(repo: Repository, nav: NavController) {
    MilestonesRoute(repo, nav)(this, currentEntry())
}
