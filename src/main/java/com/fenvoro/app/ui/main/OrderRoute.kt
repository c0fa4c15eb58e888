/*
 * Renders the order screen for the "order" destination. It hands the screen the cart and the
 * current unread count, which it reads from a Compose State.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.order.OrderScreen

/**
 * unread is held as State rather than Int, so the count is read during composition instead of
 * being fixed when the route is built.
 */
class OrderRoute(private val nav: NavController, private val cart: CartVm, private val unread: State<Int>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading .value here subscribes this composition to the State, so a change such as 3 to 4
        // recomposes OrderScreen with the new count.
        OrderScreen(nav, cart, unread.value)
    }
}

/** The "order" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.orderRoute(nav: NavController, cart: CartVm, unread: State<Int>) {
    OrderRoute(nav, cart, unread)(this, currentEntry())
}
