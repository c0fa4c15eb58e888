package com.fenvoro.app.ui.blog

import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary

/**
 * Each invoke pushes the article route built from summary.slug.
 */
private class OpenArticleAction(
    private val nav: NavController,
    private val summary: ArticleSummary,
) : () -> Unit {
    override fun invoke() {
        nav.navigate(BlogRoutes.article(summary.slug))
    }
}
