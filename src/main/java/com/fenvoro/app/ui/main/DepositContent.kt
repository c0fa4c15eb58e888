package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.wallet.DepositScreen
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

internal class DepositContent(private val nav: D_2) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * Deposit is not wrapped in Pull and reads no route arguments.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        DepositScreen(nav)
    }
}
