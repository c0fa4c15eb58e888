package com.fenvoro.app.ui.blog

// Default item key: none, so the list falls back to positions.
object SavedItemNoKey : (Any?) -> Any? {
    /**
     * Returns null for every argument, whatever the item is.
     */
    override fun invoke(item: Any?): Any? = null
}
