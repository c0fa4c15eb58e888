package com.fenvoro.app.ui.home

// Default content type for every item: none.
object HomeItemsKeyDefault : (Any?) -> Nothing? {
    /**
     * Always null, so no item gets a distinct content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
