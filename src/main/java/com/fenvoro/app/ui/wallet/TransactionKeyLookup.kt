package com.fenvoro.app.ui.wallet

// Maps a list index to the key of the transaction at that index.
class TransactionKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and key receives the raw item.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
