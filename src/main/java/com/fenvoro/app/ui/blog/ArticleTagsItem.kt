/*
 * Renders an article's tags as one horizontally scrollable row of chip-style labels, built as a
 * single lazy-list item. When the tag list is empty, the row is still composed with its padding
 * but holds no children.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.ArticleSummary

private class ArticleTagsItem(
    private val summary: ArticleSummary,
) {
    @Composable
    fun LazyItemScope.Content() {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Tags keep list order and each gets a "#" prefix, so "kotlin" shows as "#kotlin".
                // Clipping comes before the background so the fill is rounded, and the padding
                // comes after it so the space falls inside the chip.
                summary.tags.forEach { tag ->
                    Text(
                        text = "#$tag",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
    }
}
