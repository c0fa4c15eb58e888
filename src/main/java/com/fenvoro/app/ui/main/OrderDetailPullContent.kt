/*
 * Builds the "orders/{id}" destination: orderDetailRoute passes the repository, controller and
 * cart into OrderDetailPullContent, whose invoke runs OrderDetailContent inside Pull(repo).
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.order.CartVm
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class OrderDetailPullContent(private val repo: Repository,
     private val nav: NavController, private val cart: CartVm) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The entry passed to invoke is the one OrderDetailContent reads the order id from, so it
        // must be the current back-stack entry.
        Pull(repo) { OrderDetailContent(nav, cart, entry)() }
    }
}

/** The "orders/{id}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.orderDetailRoute(repo: Repository, nav: NavController, cart: CartVm) {
    OrderDetailPullContent(repo, nav, cart)(this, currentEntry())
}
