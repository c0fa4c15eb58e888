package com.fenvoro.app.ui.blog

// Item key selector that assigns no key.
object BlogHomeNullKey : (Any?) -> Any? {
    /**
     * A null key for every item makes the lazy list fall back to position-based keys.
     */
    override fun invoke(item: Any?): Any? = null
}
