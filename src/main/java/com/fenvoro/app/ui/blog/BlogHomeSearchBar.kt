/*
 * Composable action that shows a search icon button only when the blog settings enable search.
 * Tapping it opens the explore tab through the shared blogTab helper with the route "b/explore".
 */
package com.fenvoro.app.ui.blog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.fenvoro.app.data.BlogSettings

internal class BlogHomeSearchBar(
    private val settings: BlogSettings,
    private val nav: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (settings.search) {
            // Keying remember on nav keeps the same click lambda across recompositions until the
            // controller instance changes.
            IconButton(onClick = remember(nav) { { openExploreTab(nav) } }) {
                Icon(Icons.Filled.Search, contentDescription = null)
            }
        }
    }

    private companion object {
        fun openExploreTab(nav: NavController) = blogTab(nav, "b/explore")
    }
}
