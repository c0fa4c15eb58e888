package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.wallet.WalletScreen
import P.Y0_2
import v1.D_2

internal class WalletContent(private val nav: D_2,
    private val unread: Y0_2<Int>) : @Composable () -> Unit {
    /**
     * Unread count passes through mainShellUnread before reaching WalletScreen.
     */
    @Composable override fun invoke() { WalletScreen(nav, unread.mainShellUnread()) }
}
