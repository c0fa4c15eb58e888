/*
 * Shows ProfileScreen for the profile destination inside Pull, which is given the repository.
 * profileRoute builds a PullProfileRoute and renders it for the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.profile.ProfileScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class PullProfileRoute(
    private val repo: Repository,
    private val nav: NavController,
    private val cfg: AppConfigData,
    private val unread: State<Int>,
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) {
            // The State is read inside the Pull content, so ProfileScreen receives the count as it
            // stands when that content runs.
            val unreadCount by unread
            ProfileScreen(nav, cfg, unreadCount)
        }
    }
}

/** The "profile" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.profileRoute(repo: Repository, nav: NavController, cfg: AppConfigData, unread: State<Int>) {
    PullProfileRoute(repo, nav, cfg, unread).Content(this, currentEntry())
}
