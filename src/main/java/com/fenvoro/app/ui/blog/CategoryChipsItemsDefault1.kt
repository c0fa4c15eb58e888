package com.fenvoro.app.ui.blog

/** Default `contentType` lambda for `CategoryChips`'s lazy `items()` call. */
object CategoryChipsItemsDefault1 : (Any?) -> Nothing? {
    /**
     * Null puts every chip under one shared content type, so slots are reused.
     */
    override fun invoke(item: Any?): Nothing? = null
}
