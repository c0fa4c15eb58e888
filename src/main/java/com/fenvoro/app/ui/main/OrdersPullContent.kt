/*
 * Builds the "orders" destination: ordersRoute creates an OrdersPullContent from the repository,
 * controller, cart and unread state, and invoking it runs OrdersContent inside Pull(repo).
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.order.CartVm
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class OrdersPullContent(private val repo: Repository,
     private val nav: NavController, private val cart: CartVm,
    private val unread: State<Int>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The unread State object itself is passed on, so OrdersContent converts it with
        // mainShellUnread only when its own body composes.
        Pull(repo) { OrdersContent(nav, cart, unread)() }
    }
}

/** The "orders" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.ordersRoute(repo: Repository, nav: NavController, cart: CartVm, unread: State<Int>) {
    OrdersPullContent(repo, nav, cart, unread)(this, currentEntry())
}
