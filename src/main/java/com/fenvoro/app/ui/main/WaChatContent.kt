/*
 * Builds the "wa-chat/{id}" destination: waChatRoute invokes a WaChatContent with the current
 * entry, which opens WaChatScreen for the Long "id" argument.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.tools.WaChatScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class WaChatContent(private val nav: NavController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Throws if the entry carries no arguments bundle; an absent "id" key gives 0 from
        // Bundle.getLong.
        WaChatScreen(nav, entry.arguments!!.getLong("id"))
    }
}

/** The "wa-chat/{id}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.waChatRoute(nav: NavController) {
    WaChatContent(nav)(this, currentEntry())
}
