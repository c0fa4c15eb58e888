/*
 * Turns an Int list position into the key function's result for the saved summary at that index; a
 * non-Int position throws ClassCastException.
 */
package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary

class SavedItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<ArticleSummary>
) : (Any?) -> Any? {

    override fun invoke(position: Any?): Any? {
        val index = position as Int
        return key.invoke(items[index])
    }
}
