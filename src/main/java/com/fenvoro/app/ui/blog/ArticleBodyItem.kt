/*
 * Renders one article from the list as a padded, centered row, with its click handler built by
 * articleRowClick from the navigation controller. The caller supplies the index, and it must lie
 * within the bounds of items, because items[index] throws otherwise.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary

    internal class ArticleBodyItem(
        private val items: List<ArticleSummary>,
        private val nav: NavController,
    ) {
        /** One list row showing the article at [index], with its click handler remembered per article. */
        @Composable
        operator fun invoke(index: Int) {
            val article = items[index]
            // Keying on article and nav rebuilds the handler only when this row's article or
            // controller changes.
            val onClick = remember(article, nav) { articleRowClick(nav, article) }
            Box(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center,
            ) {
                ArticleRow(
                    article = article,
                    onClick = onClick,
                )
            }
        }
    }
