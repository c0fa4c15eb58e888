/*
 * Renders the password screen for the "password" destination by building a PasswordRoute around
 * the controller and invoking it with the animation scope and the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.profile.PasswordScreen

class PasswordRoute(private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { PasswordScreen(nav) }
}

/** The "password" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.passwordRoute(nav: NavController) {
    // The route holds only the controller, so rebuilding it on each composition loses nothing.
    PasswordRoute(nav)(this, currentEntry())
}
