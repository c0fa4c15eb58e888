package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary

/** Index-based `key` lambda wrapping the item key for `ExploreScreen`'s lazy `items()` call. */
class ExploreScreenItemsDefault2(
    private val key: (ArticleSummary) -> Any?,
    private val items: List<ArticleSummary>,
) : (Int) -> Any? {
    /**
     * Keys must be unique across articles; the lazy list rejects duplicates.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
