/*
 * Renders the checkout screen for the "checkout" destination. It passes the caller's CartVm
 * straight through, so checkout works on whatever cart object the NavHost supplies.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.order.CheckoutScreen

class CheckoutRoute(private val nav: NavController, private val cart: CartVm) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { CheckoutScreen(nav, cart) }
}

/** The "checkout" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.checkoutRoute(nav: NavController, cart: CartVm) {
    // The route is rebuilt on each composition and keeps no state beyond its constructor
    // arguments; the receiver scope and currentEntry() fill its two parameters.
    CheckoutRoute(nav, cart)(this, currentEntry())
}
