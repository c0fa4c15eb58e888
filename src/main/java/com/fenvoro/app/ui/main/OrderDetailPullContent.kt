package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.order.CartVm
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

internal class OrderDetailPullContent(private val repo: Repository,
     private val nav: D_2, private val cart: CartVm) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * Forwards the entry so OrderDetailContent can read the order id when it composes.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, OrderDetailContent(nav, cart, entry))
    }
}
