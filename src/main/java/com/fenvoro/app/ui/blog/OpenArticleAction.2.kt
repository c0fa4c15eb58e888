package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary

/**
 * Binds one article to open, giving a no-argument click handler.
 */
internal class OpenArticleAction(
    private val open: (ArticleSummary) -> Unit,
    private val article: ArticleSummary,
) : () -> Unit {
    override fun invoke() {
        open(article)
    }
}
