/*
 * Maps a list index to the value that key computes for items[index].
 */
package com.fenvoro.app.ui.profile

class TicketItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
