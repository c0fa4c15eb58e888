/*
 * Composable trailing slot for a saved row: an icon button with empty content whose click removes
 * the row's summary from the store.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogStore

internal class SavedRowActionsLambda(
    private val store: BlogStore,
    private val summary: ArticleSummary
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Remembered per store and summary, so the button keeps the same handler across
        // recompositions.
        val removeSaved = remember(store, summary) {
            RemoveSavedAction(store, summary)
        }
        IconButton(onClick = removeSaved) {}
    }
}
