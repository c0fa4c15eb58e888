/*
 * Turns a lazy-list index into an ArticleRow for the matching article summary. Clicking the row
 * navigates the NavController to the article route built from that summary's slug.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary

/** `itemContent` lambda for `ExploreScreen`'s lazy `items()` call. */
class ExploreScreenItemsDefault4(
    private val items: List<ArticleSummary>,
    private val nav: NavController,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // The index must be valid for items.
        val s = items[index]
        ArticleRow(s, { nav.navigate(Routes.article(s.slug)) })
    }
}
