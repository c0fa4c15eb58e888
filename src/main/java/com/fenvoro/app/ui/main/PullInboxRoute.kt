/*
 * Shows InboxScreen for the inbox destination inside Pull, which is given the repository.
 * inboxRoute builds a PullInboxRoute and renders it for the current back-stack entry; only nav
 * reaches the screen itself.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.inbox.InboxScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class PullInboxRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) { InboxScreen(nav) }
    }
}

/** The "inbox" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.inboxRoute(repo: Repository, nav: NavController) {
    PullInboxRoute(repo, nav).Content(this, currentEntry())
}
