package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.order.CartVm
import l.i_2
import P.Y0_2
import v1.NavBackStackEntry
import v1.D_2

internal class OrdersPullContent(private val repo: Repository,
     private val nav: D_2, private val cart: CartVm,
    private val unread: Y0_2<Int>) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * A new OrdersContent is built on every call, reusing the same cart and unread holder.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, OrdersContent(nav, cart, unread))
    }
}
