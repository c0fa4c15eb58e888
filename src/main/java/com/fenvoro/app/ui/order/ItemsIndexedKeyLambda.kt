/*
 * Builds the lazy-list key for a position by passing the index and the item at it to the supplied
 * key function.
 */
package com.fenvoro.app.ui.order

class ItemsIndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
