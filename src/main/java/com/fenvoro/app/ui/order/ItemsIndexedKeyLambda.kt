package com.fenvoro.app.ui.order

class ItemsIndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        // Index must lie within items; lazy lists reject duplicate keys.
        return key(p1, items[p1])
    }
}
