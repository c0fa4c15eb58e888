/*
 * Turns a per-item key function into a per-index one through items.
 */
package com.fenvoro.app.ui.blog

private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
