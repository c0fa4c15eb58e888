package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

/**
 * Destination body for refills: wraps the screen in Pull with the repository.
 */
internal class RefillsPullContent(private val repo: Repository,
     private val nav: D_2) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, RefillsContent(nav))
    }
}
