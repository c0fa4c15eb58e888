/*
 * Shows an unsave button for the article held in gone, or nothing when gone is null. A tap removes
 * that article from the repository's blog store by its id, then pops the navigation back stack to
 * leave the screen.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.SecondaryButton

    private class ArticleRemoveButton(
        private val gone: ArticleSummary?,
        private val repo: Repository,
        private val nav: NavController,
    ) {
        @Composable
        operator fun invoke() {
            val removed = gone ?: return
            SecondaryButton(
                text = stringResource(R.string.blog_unsave),
                onClick = remember(removed, repo, nav) {
                    {
                        repo.blog.store.remove(removed.id)
                        nav.popBackStack()
                    }
                },
            )
        }
    }
