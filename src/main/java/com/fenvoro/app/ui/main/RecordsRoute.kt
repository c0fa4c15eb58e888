/*
 * Renders the records screen for the "records" destination by building a RecordsRoute from the
 * controller and invoking it with the animation scope and the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.business.RecordsScreen

class RecordsRoute(private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { RecordsScreen(nav) }
}

/** The "records" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.recordsRoute(nav: NavController) {
    // Nothing is remembered across compositions here, since the route only wraps nav.
    RecordsRoute(nav)(this, currentEntry())
}
