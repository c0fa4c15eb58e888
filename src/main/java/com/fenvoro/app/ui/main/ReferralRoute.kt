/*
 * Serves the "referrals" destination with ReferralScreen inside Pull with the repository. The
 * extension function builds a ReferralRoute and invokes it with the scope and the current entry.
 */
package com.fenvoro.app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.profile.ReferralScreen

class ReferralRoute(private val repo: Repository, private val nav: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // ReferralScreen is Pull's content lambda, so Pull controls when it composes; the screen
        // gets only the controller.
        Pull(repo) { ReferralScreen(nav) }
    }
}

/** The "referrals" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.referralsRoute(repo: Repository, nav: NavController) {
    ReferralRoute(repo, nav)(this, currentEntry())
}
