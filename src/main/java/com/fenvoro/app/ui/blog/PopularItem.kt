/*
 * Lazy list item that renders a StoryRow titled with the popular string over home.popular,
 * forwarding open and passing null as the third argument.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogHome

internal class PopularItem(
    private val home: BlogHome,
    private val open: (ArticleSummary) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        StoryRow(title = stringResource(R.string.blog_popular), articles = home.popular, null, open = open)
    }
}
