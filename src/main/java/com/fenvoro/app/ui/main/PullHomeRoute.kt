/*
 * Shows HomeScreen for the home destination inside Pull, which is given the repository. homeRoute
 * builds a PullHomeRoute from its five arguments and renders it for the current back-stack entry.
 * The unread count is read from the State each time the Pull content runs, then passed to
 * HomeScreen together with nav, cfg and cart.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.home.HomeScreen
import com.fenvoro.app.ui.order.CartVm
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

internal class PullHomeRoute(
    private val repo: Repository,
    private val nav: NavController,
    private val cfg: AppConfigData,
    private val cart: CartVm,
    private val unread: State<Int>,
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) {
            val unreadCount by unread
            HomeScreen(nav, cfg, unreadCount, cart)
        }
    }
}

/** The "home" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.homeRoute(repo: Repository, nav: NavController, cfg: AppConfigData, cart: CartVm, unread: State<Int>) {
    PullHomeRoute(repo, nav, cfg, cart, unread).Content(this, currentEntry())
}
