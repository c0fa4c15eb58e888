/*
 * Renders one story card by index, wrapping the caller's open callback in a zero-argument click
 * handler bound to that item.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.fenvoro.app.data.ArticleSummary

class StoryItemContent(
    private val items: List<ArticleSummary>,
    private val open: (ArticleSummary) -> Unit
) : (LazyItemScope, Int, Composer?, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val item = items[index]
        // Keyed on open and item, so a new handler is made only when the callback or the summary
        // at this index changes.
        val onOpen = remember(open, item) {
            { open(item) }
        }
        StoryCard(article = item, onClick = onOpen)
    }
}
