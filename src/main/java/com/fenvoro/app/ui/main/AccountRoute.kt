/*
 * Renders the account screen for the "account" destination by building an AccountRoute around the
 * controller and invoking it with the animation scope and the current back-stack entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.ui.profile.AccountScreen

class AccountRoute(private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { AccountScreen(nav) }
}

/** The "account" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.accountRoute(nav: NavController) {
    // A new AccountRoute is built on each composition, which is harmless because it holds only the
    // controller.
    AccountRoute(nav)(this, currentEntry())
}
