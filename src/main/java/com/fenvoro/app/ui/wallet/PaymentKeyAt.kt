package com.fenvoro.app.ui.wallet

// Maps a list index to the key of the payment at that index.
class PaymentKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be in bounds of items; the key function sees the item.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
