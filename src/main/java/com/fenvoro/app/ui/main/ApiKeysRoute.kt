/*
 * Renders the API keys screen for the "api-keys" destination. The extension function builds an
 * ApiKeysRoute from the repository, controller and config, then invokes it with the scope and the
 * current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.profile.ApiKeysScreen

class ApiKeysRoute(private val repo: Repository, private val nav: NavController, private val cfg: AppConfigData) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // ApiKeysScreen is only the content lambda handed to Pull along with repo, so whether and
        // when it composes is up to Pull.
        Pull(repo) { ApiKeysScreen(nav, cfg) }
    }
}

/** The "api-keys" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.apiKeysRoute(repo: Repository, nav: NavController, cfg: AppConfigData) {
    ApiKeysRoute(repo, nav, cfg)(this, currentEntry())
}
