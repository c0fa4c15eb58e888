/*
 * Turns a per-order key function into an index lookup over items, for lazy lists.
 */
package com.fenvoro.app.ui.home

import com.fenvoro.app.data.Order

class HomeItemsKey(
    private val key: (Order) -> Any?,
    private val items: List<Order>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
