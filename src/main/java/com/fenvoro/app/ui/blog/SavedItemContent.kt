/*
 * Renders one saved-articles item by index. It looks up the summary, builds an open action and a
 * trailing remove control, and passes both to ArticleRow. An index outside items makes the list
 * lookup throw.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogStore

class SavedItemContent(
    private val items: List<ArticleSummary>,
    private val nav: NavController,
    private val store: BlogStore
) : (LazyItemScope, Int, Composer?, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val item = items[index]
        // Keyed on nav and item, so recompositions reuse one action until either changes.
        val onOpen = remember(nav, item) {
            SavedArticleOpenAction(nav, item)
        }
        ArticleRow(
            article  = item,
            onClick  = onOpen,
            trailing = SavedRowActionsLambda(store = store, summary = item)
        )
    }
}
