/*
 * Lazy list item that passes the home data's slides and the caller's article-open callback
 * straight to FeaturedSlider, adding no layout of its own.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogHome

internal class FeaturedSliderItem(
    private val home: BlogHome,
    private val open: (ArticleSummary) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        FeaturedSlider(home.slides, open)
    }
}
