package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.BlogCategory

/** Index-based `key` lambda wrapping the item key for `CategoryChips`'s lazy `items()` call. */
class CategoryChipsItemsDefault2(
    private val key: (BlogCategory) -> Any?,
    private val items: List<BlogCategory>,
) : (Int) -> Any? {
    /**
     * Keys must be unique across categories; the lazy list rejects duplicates.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
