/*
 * Maps an index to key applied to the item at that index.
 */
package com.fenvoro.app.ui.orders

class ItemsKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
