/*
 * Serves the "notification-prefs" destination with PrefsScreen, through a PrefsRoute that the
 * extension function builds from the controller and invokes with the scope and the current
 * back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.profile.PrefsScreen

class PrefsRoute(private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { PrefsScreen(nav) }
}

/** The "notification-prefs" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.notificationPrefsRoute(nav: NavController) {
    // The route is recreated each composition; it keeps nothing but nav.
    PrefsRoute(nav)(this, currentEntry())
}
