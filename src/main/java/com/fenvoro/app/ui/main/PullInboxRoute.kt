package com.fenvoro.app.ui.main

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.inbox.InboxScreen
import l.i_2
import v1.D_2
import v1.l_2

internal class PullInboxRoute(private val repo: Repository, private val nav: D_2) {
    @Composable
    fun Content(scope: i_2, entry: l_2) {
        // InboxScreen gets only nav. The repo goes to the surrounding Pull.
        Pull(repo) { InboxScreen(nav) }
    }
}
