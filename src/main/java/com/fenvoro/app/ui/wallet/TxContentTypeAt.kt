package com.fenvoro.app.ui.wallet

// Maps a list index to the content type of the transaction at that index.
class TxContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be in bounds of items; contentType sees the item.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
