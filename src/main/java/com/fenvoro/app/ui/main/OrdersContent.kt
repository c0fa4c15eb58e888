/*
 * Shows OrdersScreen with the controller, the cart and the count that mainShellUnread derives from
 * the unread state.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.orders.OrdersScreen
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class OrdersContent(private val nav: NavController, private val cart: CartVm,
    private val unread: State<Int>) {
    @Composable operator fun invoke() { OrdersScreen(nav, cart, unread.mainShellUnread()) }
}
