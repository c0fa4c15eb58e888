/*
 * Serves the tickets destination by showing TicketsScreen inside Pull, which is given the
 * repository. ticketsRoute builds a PullSupportRoute and renders it for the current back-stack
 * entry; the screen receives only nav.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.profile.TicketsScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class PullSupportRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) { TicketsScreen(nav) }
    }
}

/** The "tickets" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.ticketsRoute(repo: Repository, nav: NavController) {
    PullSupportRoute(repo, nav).Content(this, currentEntry())
}
