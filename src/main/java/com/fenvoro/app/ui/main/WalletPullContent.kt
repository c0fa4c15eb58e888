package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import l.i_2
import P.Y0_2
import v1.NavBackStackEntry
import v1.D_2

internal class WalletPullContent(private val repo: Repository,
     private val nav: D_2, private val unread: Y0_2<Int>) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * Wraps WalletContent in Pull; the unread holder is passed on, not read here.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, WalletContent(nav, unread))
    }
}
