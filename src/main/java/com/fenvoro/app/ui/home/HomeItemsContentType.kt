/*
 * Turns a per-order content-type function into an index lookup over items, for lazy lists.
 */
package com.fenvoro.app.ui.home

import com.fenvoro.app.data.Order

class HomeItemsContentType(
    private val contentType: (Order) -> Any?,
    private val items: List<Order>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
