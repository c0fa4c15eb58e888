/*
 * Lazy list item showing the latest-articles section header with a see-all action. The action
 * opens the explore tab through blogTab with the route "b/explore", as the search bar and
 * browse-all button do.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SectionHeader

internal class SeeAllHeader(private val nav: NavController) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(
            title = stringResource(R.string.blog_latest),
            modifier = Modifier.padding(horizontal = 16.dp),
            actionText = stringResource(R.string.see_all),
            onAction = remember(nav) { { openExploreTab(nav) } },
        )
    }

    private companion object {
        fun openExploreTab(nav: NavController) = blogTab(nav, "b/explore")
    }
}
