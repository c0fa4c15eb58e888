/*
 * Builds the "transactions" destination: transactionsRoute hands the repository and controller to
 * TransactionsPullContent, which runs TransactionsContent inside Pull(repo) when invoked.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class TransactionsPullContent(private val repo: Repository,
     private val nav: NavController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Pull(repo) { TransactionsContent(nav)() }
    }
}

/** The "transactions" destination of the NavHost (MainShellContent). */
@Composable
internal fun AnimatedContentScope.transactionsRoute(repo: Repository, nav: NavController) {
    // The route's own AnimatedContentScope receiver is passed in as the scope argument, together
    // with the current entry.
    TransactionsPullContent(repo, nav)(this, currentEntry())
}
