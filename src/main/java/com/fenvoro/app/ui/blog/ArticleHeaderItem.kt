/*
 * Builds the heading block of an article page as one lazy-list item: an optional category label,
 * the title, a by-line and meta line, and a warning banner when the cached detail is flagged
 * offline. It reads only the summary and the offline flag of the cached detail, both fixed when
 * the item is constructed.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ArticleDetail
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.Cached
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.theme.LL
import java.util.Locale

private class ArticleHeaderItem(
    private val summary: ArticleSummary,
    private val cached: Cached<ArticleDetail>,
) {
    @Composable
    fun LazyItemScope.Content() {
            Column(
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // No category means no label at all, and Locale.ROOT keeps the uppercasing the
                // same whatever the device language.
                summary.category?.let {
                    Text(
                        text = it.uppercase(Locale.ROOT),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Text(text = summary.title, style = MaterialTheme.typography.headlineMedium)
                // listOfNotNull drops whichever part is null, so an article without an author
                // shows only the articleMeta part.
                val meta = listOfNotNull(summary.author?.let { stringResource(R.string.blog_by, it) }, articleMeta(summary))
                // Parts are joined with a spaced middle dot, so a by-line and a meta part become
                // "by-line · meta", and a single part shows no dot.
                Text(
                    text = meta.joinToString(" \u00B7 "),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
                if (cached.offline) {
                    InfoBanner(
                        message = stringResource(R.string.blog_offline_copy),
                        tone = "warning",
                        icon = M2.o_2.m(),
                    )
                }
                Spacer(Modifier.height(4.dp))
            }
    }
}
