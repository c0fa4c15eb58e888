package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

internal class TransactionsPullContent(private val repo: Repository,
     private val nav: D_2) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * Builds TransactionsContent with nav and hands it to Pull with the repository.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, TransactionsContent(nav))
    }
}
