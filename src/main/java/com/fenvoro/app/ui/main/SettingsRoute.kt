/*
 * Renders the settings screen for the "settings" destination. The controller and app config pass
 * unchanged through a SettingsRoute that the extension function builds and invokes with the scope
 * and the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.ui.profile.SettingsScreen

class SettingsRoute(private val nav: NavController, private val cfg: AppConfigData) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { SettingsScreen(nav, cfg) }
}

/** The "settings" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.settingsRoute(nav: NavController, cfg: AppConfigData) {
    // The route is rebuilt each composition, which is harmless because it only carries nav and
    // cfg.
    SettingsRoute(nav, cfg)(this, currentEntry())
}
