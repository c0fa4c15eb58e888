/*
 * Click handler that navigates to the article route built from the captured summary's slug.
 */
package com.fenvoro.app.ui.blog

import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary

internal class SavedArticleOpenAction(
    private val nav: NavController,
    private val summary: ArticleSummary
) : () -> Unit {

    override fun invoke() {
        nav.navigate(Routes.article(summary.slug))
    }
}
