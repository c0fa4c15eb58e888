/*
 * Wraps a modifier so it can be passed as a composable lambda that draws CoverFallback.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ArticleRowCoverFallback(
    private val thumb: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CoverFallback(thumb)
    }
}
