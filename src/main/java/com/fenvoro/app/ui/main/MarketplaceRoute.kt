/*
 * Renders the marketplace for the "marketplace" destination. The extension function builds a
 * MarketplaceRoute from the repository and controller, then invokes it with the scope and the
 * current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.tools.MarketplaceScreen

class MarketplaceRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The repository goes only to Pull, while MarketplaceScreen, composed as Pull's content,
        // gets just the controller.
        Pull(repo) { MarketplaceScreen(nav) }
    }
}

/** The "marketplace" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.marketplaceRoute(repo: Repository, nav: NavController) {
    MarketplaceRoute(repo, nav)(this, currentEntry())
}
