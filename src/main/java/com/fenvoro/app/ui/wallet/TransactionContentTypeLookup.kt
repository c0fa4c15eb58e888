package com.fenvoro.app.ui.wallet

// Maps a list index to the content type of the transaction at that index.
class TransactionContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and contentType receives the raw item.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
