package com.fenvoro.app.ui.tools

/** Default `contentType` lambda for MarketplaceScreen's `items { ... }` block; always returns null. */
object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
