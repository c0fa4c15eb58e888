package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.BlogCategory

/** Index-based `contentType` lambda wrapping the item content type for `CategoryChips`'s lazy `items()` call. */
class CategoryChipsItemsDefault3(
    private val contentType: (BlogCategory) -> Any?,
    private val items: List<BlogCategory>,
) : (Int) -> Any? {
    /**
     * Index must be below items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
