/*
 * Renders the delete-account screen for the "delete-account" destination. The navigation
 * controller and app config are forwarded unchanged through a DeleteAccountRoute that the
 * extension function builds and invokes.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.ui.profile.DeleteAccountScreen

class DeleteAccountRoute(private val nav: NavController, private val cfg: AppConfigData) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { DeleteAccountScreen(nav, cfg) }
}

/** The "delete-account" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.deleteAccountRoute(nav: NavController, cfg: AppConfigData) {
    // The receiver scope becomes the route's scope argument, and currentEntry() supplies the
    // back-stack entry.
    DeleteAccountRoute(nav, cfg)(this, currentEntry())
}
