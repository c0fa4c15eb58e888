/*
 * Builds the "wallet" destination: walletRoute passes the repository, controller and unread state
 * to WalletPullContent, which runs WalletContent inside Pull(repo).
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class WalletPullContent(private val repo: Repository,
     private val nav: NavController, private val unread: State<Int>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The State object itself is passed on, so WalletContent converts it with mainShellUnread
        // only when it composes inside Pull's content.
        Pull(repo) { WalletContent(nav, unread)() }
    }
}

/** The "wallet" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.walletRoute(repo: Repository, nav: NavController, unread: State<Int>) {
    WalletPullContent(repo, nav, unread)(this, currentEntry())
}
