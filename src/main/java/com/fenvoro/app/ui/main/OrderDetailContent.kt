/*
 * Shows OrderDetailScreen for the order whose Long "id" is read from the given back-stack entry's
 * arguments.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.orders.OrderDetailScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class OrderDetailContent(private val nav: NavController, private val cart: CartVm,
    private val entry: NavBackStackEntry) {
    @Composable operator fun invoke() {
        // The !! throws when the entry has no arguments bundle; a missing "id" key gives 0 from
        // Bundle.getLong.
        OrderDetailScreen(nav, cart, entry.arguments!!.getLong("id"))
    }
}
