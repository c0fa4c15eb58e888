/*
 * Draws an article's share and bookmark actions, and draws nothing until the article detail has
 * loaded. Sharing hands the summary, share link and app link to shareArticle. Bookmarking flips
 * the saved state in the repository's blog store and reports the result in a snackbar launched on
 * the given scope. The bookmark icon, label and tint read the isSaved flag passed in, so they
 * change only when the caller recomposes this with a new flag.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.material3.MaterialTheme
import com.fenvoro.app.R
import com.fenvoro.app.data.ArticleDetail
import com.fenvoro.app.data.BlogSettings
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

    private class ArticleBackHeader(
        private val detail: ArticleDetail?,
        private val context: Context,
        private val appUrl: String,
        private val settings: BlogSettings,
        private val repo: Repository,
        private val scope: CoroutineScope,
        private val snackbar: SnackbarHostState,
        private val savedMsg: String,
        private val removedMsg: String,
        private val isSaved: Boolean,
    ) {
        @Composable
        operator fun invoke() {
            val loadedDetail = detail ?: return
            // Keyed on these three values so IconButton gets the same lambda across recompositions
            // until one of them changes.
            val onShare = remember(loadedDetail, context, appUrl) {
                { shareArticle(context, loadedDetail.summary, loadedDetail.shareUrl, appUrl) }
            }
            IconButton(onClick = onShare) {
                Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.blog_share))
            }
            // Share is always shown once the detail has loaded, but the bookmark button appears
            // only when the settings enable bookmarks.
            if (settings.bookmarks) {
                val onBookmark = remember(loadedDetail, repo, scope, snackbar, savedMsg, removedMsg) {
                    {
                        // A true result picks savedMsg and a false one picks removedMsg.
                        val nowSaved = repo.blog.store.toggle(loadedDetail.summary)
                        // showSnackbar is a suspend function, so it needs a coroutine and can't be
                        // called from the click handler itself.
                        scope.launch {
                            snackbar.showSnackbar(if (nowSaved) savedMsg else removedMsg)
                        }
                        // Without this the lambda would return launch's Job instead of the Unit
                        // that onClick expects.
                        Unit
                    }
                }
                IconButton(onClick = onBookmark) {
                    val bookmarkIcon = if (isSaved) {
                        M2.D_2.n()
                    } else {
                        M2.D_2.o()
                    }
                    val bookmarkLabel = stringResource(if (isSaved) R.string.blog_unsave else R.string.blog_save)
                    val tint = if (isSaved) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                    Icon(
                        imageVector = bookmarkIcon,
                        contentDescription = bookmarkLabel,
                        tint = tint,
                    )
                }
            }
        }
    }
