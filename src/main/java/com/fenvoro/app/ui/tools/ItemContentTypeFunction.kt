package com.fenvoro.app.ui.tools

/** Hoisted `contentType` lambda body for MarketplaceScreen's `items { ... }` block. */
class ItemContentTypeFunction(
    private val contentType: (Product) -> Any?,
    private val items: List<Product>,
) : (Int) -> Any? {
    /**
     * Maps a lazy-list index to its product's content type; the index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
