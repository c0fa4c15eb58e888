package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary

/** Index-based `contentType` lambda wrapping the item content type for `ExploreScreen`'s lazy `items()` call. */
class ExploreScreenItemsDefault3(
    private val contentType: (ArticleSummary) -> Any?,
    private val items: List<ArticleSummary>,
) : (Int) -> Any? {
    /**
     * Index must be below items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
