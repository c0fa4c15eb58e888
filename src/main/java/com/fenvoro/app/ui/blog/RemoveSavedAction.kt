/*
 * Click handler that removes the captured summary's id from the BlogStore when invoked.
 */
package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogStore

internal class RemoveSavedAction(
    private val store: BlogStore,
    private val summary: ArticleSummary
) : () -> Unit {

    override fun invoke() {
        store.remove(summary.id)
    }
}
