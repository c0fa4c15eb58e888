package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.tools.WaChatScreen
import l.i_2
import v1.NavBackStackEntry
import v1.D_2

internal class WaChatContent(private val nav: D_2) :
    @Composable i_2.(NavBackStackEntry) -> Unit {
    @Composable override fun i_2.invoke(entry: NavBackStackEntry) {
        // The id argument is required; !! throws if the entry has no arguments.
        WaChatScreen(nav, entry.arguments!!.getLong("id"))
    }
}
