/*
 * Renders an article's lead image as one lazy-list item at a fixed 16:9 ratio, asking RemoteImage
 * for a 1600-wide request and using the title as the content description.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.ui.components.RemoteImage
import com.fenvoro.app.ui.components.Skeleton

private class ArticleImageItem(
    private val summary: ArticleSummary,
) {
    @Composable
    fun LazyItemScope.Content() {
            RemoteImage(
                url = summary.imageUrl,
                modifier = Modifier.aspectRatio(16f / 9f),
                contentDescription = summary.title,
                requestWidth = 1600,
                placeholder = {
                    Skeleton(modifier = Modifier.aspectRatio(16f / 9f), shape = RoundedCornerShape(0.dp))
                },
            )
    }
}
