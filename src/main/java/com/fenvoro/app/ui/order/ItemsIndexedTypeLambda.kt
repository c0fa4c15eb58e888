/*
 * Reports no content type, so every position maps to null.
 */
package com.fenvoro.app.ui.order

class ItemsIndexedTypeLambda(
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
