package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

/**
 * The [BlogShell]'s bottom navigation bar body — a row of icon-and-label
 * [NavigationBarItem]s for the supplied [tabs].
 *
 * The item whose route equals [route] is selected. Selected icon and label use
 * the primary color, the indicator the primary container color.
 */
internal class BlogNavigationBarContent {
    @Composable
    operator fun invoke(
        bar: RowScope,
        tabs: List<BTab>,
        route: String,
        nav: NavController,
    ) {
        // The items appear in the order of tabs.
        for (t in tabs) {
            // Selection uses exact string equality. A route matching no tab leaves nothing
            // selected, and tabs sharing a route are all selected.
            val selected = route == t.route
            bar.NavigationBarItem(
                selected = selected,
                // Switch to the tab; no-op when already there.
                onClick = { if (!selected) blogTab(nav, t.nav) },
                // Filled icon while selected.
                icon = { Icon(if (selected) t.selected else t.icon, contentDescription = null) },
                label = { Text(stringResource(t.label), maxLines = 1) },
                colors = NavigationBarItemDefaults.colors(
                    indicatorColor = MaterialTheme.colorScheme.primaryContainer,
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                ),
            )
        }
    }
}
