/*
 * Lazy list item showing a full-width secondary button labelled with the browse-all string.
 * Pressing it opens the explore tab through blogTab with the route "b/explore".
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SecondaryButton

internal class BrowseAllButton(private val nav: NavController) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Padding comes after fillMaxWidth, so the button spans the whole row while its drawn
        // content is inset 16dp on each side.
        SecondaryButton(
            text = stringResource(R.string.blog_browse_all),
            onClick = remember(nav) { { openExploreTab(nav) } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
    }

    private companion object {
        fun openExploreTab(nav: NavController) = blogTab(nav, "b/explore")
    }
}
