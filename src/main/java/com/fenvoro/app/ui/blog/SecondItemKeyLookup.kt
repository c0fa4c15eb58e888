/*
 * Maps an index to a key by applying key to the item at that index.
 */
package com.fenvoro.app.ui.blog

private class SecondItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
