/*
 * Binds one article to an open step as a no-argument callback. The NavController constructor opens
 * it by navigating to its slug's route.
 */
package com.fenvoro.app.ui.blog

import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary

internal class OpenArticleAction(
    private val open: (ArticleSummary) -> Unit,
    private val article: ArticleSummary,
) : () -> Unit {
    constructor(nav: NavController, summary: ArticleSummary) : this({ nav.navigate(BlogRoutes.article(it.slug)) }, summary)

    override fun invoke() {
        open(article)
    }
}
