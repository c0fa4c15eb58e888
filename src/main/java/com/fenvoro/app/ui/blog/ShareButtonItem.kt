/*
 * Renders a row holding one tonal share button as a lazy-list item. A click passes the context,
 * the summary, the detail's shareUrl and appUrl to shareArticle.
 */
package com.fenvoro.app.ui.blog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ArticleDetail
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.ui.components.TonalButton

private class ShareButtonItem(
    private val context: Context,
    private val summary: ArticleSummary,
    private val detail: ArticleDetail,
    private val appUrl: String,
) {
    @Composable
    fun LazyItemScope.Content() {
            Row(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The click lambda uses the fields given at construction, so a share sends the
                // detail and appUrl this item was built with, not values read anew at click time.
                TonalButton(
                    text = stringResource(R.string.blog_share),
                    onClick = {
                        shareArticle(context, summary, detail.shareUrl, appUrl)
                    },
                    icon = M2.o_2.v(),
                )
            }
    }
}
