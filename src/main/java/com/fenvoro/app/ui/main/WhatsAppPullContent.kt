/*
 * Builds the "whatsapp?tab={tab}" destination: whatsappRoute passes the repository and controller
 * to WhatsAppPullContent, which runs WhatsAppTabContent inside Pull(repo).
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class WhatsAppPullContent(private val repo: Repository,
     private val nav: NavController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The current entry is forwarded so WhatsAppTabContent can read the optional "tab" string
        // from its arguments.
        Pull(repo) { WhatsAppTabContent(nav, entry)() }
    }
}

/** The "whatsapp?tab={tab}" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.whatsappRoute(repo: Repository, nav: NavController) {
    WhatsAppPullContent(repo, nav)(this, currentEntry())
}
