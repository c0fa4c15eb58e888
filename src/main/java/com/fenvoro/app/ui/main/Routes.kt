package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/** Route names the shell itself relies on. */
object Routes {
    /** The bottom-bar tab routes (the `tabs` of MainShell): only these dock the bar. */
    val TABS: Set<String> = setOf("home", "order", "orders", "wallet", "profile")
}

/**
 * The back stack entry of the destination being composed: the NavHost provides each destination's
 * entry as its view-model store owner. The route helpers of MainShellContent get no entry
 * argument, and the route bodies read their arguments (ids, tabs) from it.
 */
@Composable
internal fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/** The unread count held by the shell, read when the route composes. */
internal fun State<Int>.mainShellUnread(): Int = value
