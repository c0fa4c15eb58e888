package com.fenvoro.app.ui.tools

/** Hoisted `key` lambda body for MarketplaceScreen's `items { ... }` block. */
class ItemKeyFunction(
    private val key: (Product) -> Any?,
    private val items: List<Product>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
