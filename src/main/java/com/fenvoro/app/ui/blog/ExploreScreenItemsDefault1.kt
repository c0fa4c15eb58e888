package com.fenvoro.app.ui.blog

/** Default `contentType` lambda for `ExploreScreen`'s lazy `items()` call. */
object ExploreScreenItemsDefault1 : (Any?) -> Nothing? {
    /**
     * Null puts every article row under one shared content type for reuse.
     */
    override fun invoke(item: Any?): Nothing? = null
}
