/*
 * Renders the SMS screen for the "sms" destination by building an SmsRoute from the controller and
 * invoking it with the animation scope and the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.tools.SmsScreen

class SmsRoute(private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { SmsScreen(nav) }
}

/** The "sms" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.smsRoute(nav: NavController) {
    // The route holds only nav, so recreating it on each composition keeps nothing.
    SmsRoute(nav)(this, currentEntry())
}
