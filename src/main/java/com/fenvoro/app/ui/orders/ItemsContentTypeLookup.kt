/*
 * Maps an index to contentType of the item at that index.
 */
package com.fenvoro.app.ui.orders

class ItemsContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
