/*
 * Shows WalletScreen with the controller and the count that mainShellUnread derives from the
 * unread state on each invoke.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.wallet.WalletScreen
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class WalletContent(private val nav: NavController,
    private val unread: State<Int>) {
    @Composable operator fun invoke() { WalletScreen(nav, unread.mainShellUnread()) }
}
