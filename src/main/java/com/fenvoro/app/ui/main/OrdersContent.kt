package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.orders.OrdersScreen
import P.Y0_2
import v1.D_2

internal class OrdersContent(private val nav: D_2, private val cart: CartVm,
    private val unread: Y0_2<Int>) : @Composable () -> Unit {
    /**
     * Unread count goes through mainShellUnread on each composition, not when this is constructed.
     */
    @Composable override fun invoke() { OrdersScreen(nav, cart, unread.mainShellUnread()) }
}
