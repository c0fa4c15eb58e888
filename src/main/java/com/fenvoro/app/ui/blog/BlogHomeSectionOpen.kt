/*
 * Click handler that navigates to the explore route built from the stored section's category.
 */
package com.fenvoro.app.ui.blog

import androidx.navigation.NavController
import com.fenvoro.app.data.BlogSection

internal class BlogHomeSectionOpen(
    private val nav: NavController,
    private val section: BlogSection,
) : () -> Unit {
    override fun invoke() {
        nav.navigate(BlogRoutes.explore(section.category))
    }
}
