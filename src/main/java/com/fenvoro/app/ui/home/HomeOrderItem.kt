/*
 * Renders recent Home orders as OrderCards whose click navigates to that order's route.
 * HomeOrderItem finds its order by list index, while OrderRow takes the order directly. Both
 * remember the lambda from HomeScreenOrderClick keyed on the NavController and the order, so a new
 * lambda is made only when one of them changes.
 */
package com.fenvoro.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.orders.OrderCard

class HomeOrderItem(
    private val items: List<Order>,
    private val repoInlined: Repository,
    private val navInlined: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            val order = items[index]
            val onClick = remember(navInlined, order) {
                    HomeScreenOrderClick(navInlined, order)
                }
            OrderCard(order, repoInlined, onClick)
        }
}

/** One recent order on Home: its card, which opens the order. */
@Composable
internal fun OrderRow(o: Order, repo: Repository, nav: NavController) {
    val onClick = remember(nav, o) { HomeScreenOrderClick(nav, o) }
    OrderCard(o, repo, onClick)
}

/**
 * The route embeds the order id, so an id of 42 navigates to "orders/42".
 */
internal fun HomeScreenOrderClick(nav: NavController, order: Order): () -> Unit = { nav.navigate("orders/${order.id}") }
