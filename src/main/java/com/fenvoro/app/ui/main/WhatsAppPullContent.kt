package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

internal class WhatsAppPullContent(private val repo: Repository,
     private val nav: D_2) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    /**
     * Passes its own entry down so the WhatsApp screen can read the tab.
     */
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        Pull(repo, WhatsAppTabContent(nav, entry))
    }
}
