/*
 * Lazy list item showing the first article of latest as a lead card inset 16dp horizontally.
 * Tapping the card calls open with that same first article.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.ArticleSummary

internal class LeadItem(
    private val latest: List<ArticleSummary>,
    private val open: (ArticleSummary) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(Modifier.padding(horizontal = 16.dp)) {
            // latest.first() throws on an empty list, so this item must only be added when latest
            // holds at least one article.
            LeadCard(
                article = latest.first(),
                onOpen = remember(open, latest) { { openFirstArticle(open, latest) } },
            )
        }
    }

    private companion object {
        fun openFirstArticle(open: (ArticleSummary) -> Unit, latest: List<ArticleSummary>) {
            open(latest.first())
        }
    }
}
