package com.fenvoro.app.ui.main

import P.Y0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.home.HomeScreen
import com.fenvoro.app.ui.order.CartVm
import l.i_2
import v1.D_2
import v1.l_2

internal class PullHomeRoute(
    private val repo: Repository,
    private val nav: D_2,
    private val cfg: AppConfigData,
    private val cart: CartVm,
    private val unread: Y0_2<Int>,
) {
    @Composable
    fun Content(scope: i_2, entry: l_2) {
        Pull(repo) {
            // The unread count is read inside the Pull lambda, so a new count recomposes that
            // content rather than this route.
            val unreadCount by unread
            HomeScreen(nav, cfg, unreadCount, cart)
        }
    }
}
