/*
 * Builds the "refills" destination: refillsRoute passes the repository and controller to
 * RefillsPullContent, whose invoke runs RefillsContent, and so RefillsScreen, inside Pull(repo).
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class RefillsPullContent(private val repo: Repository,
     private val nav: NavController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) { RefillsContent(nav)() }
    }
}

/** The "refills" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.refillsRoute(repo: Repository, nav: NavController) {
    // Each composition builds a fresh RefillsPullContent, which keeps no state beyond the two
    // references it is given.
    RefillsPullContent(repo, nav)(this, currentEntry())
}
