/*
 * Lazy list item with a topics header above a row of chips built from home.categories. Choosing a
 * chip navigates to the explore route for that category.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.BlogHome
import com.fenvoro.app.ui.components.SectionHeader

internal class CategoriesItem(
    private val home: BlogHome,
    private val nav: NavController,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The column pads only the start, so the chip row gets no end inset, and the header adds
        // its own 16dp end padding to line up.
        Column(Modifier.padding(start = 16.dp)) {
            SectionHeader(
                title = stringResource(R.string.blog_topics),
                modifier = Modifier.padding(end = 16.dp),
            )
            // The remembered handler is rebuilt only when nav changes, and it receives the tapped
            // category string.
            CategoryChips(
                home.categories,
                null,
                onOpen = remember(nav) { { category: String -> openCategoryTab(nav, category) } },
            )
        }
    }

    private companion object {
        fun openCategoryTab(nav: NavController, category: String) {
            nav.navigate(BlogRoutes.explore(category))
        }
    }
}
