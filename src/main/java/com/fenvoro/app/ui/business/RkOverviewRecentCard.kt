/*
 * Places the recent entries inside an AppCard with zero padding, so the rows drawn by
 * RkOverviewRecentList reach the card edges.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenvoro.app.ui.components.AppCard
import org.json.JSONObject

// AppCard wrapper whose body is RkOverviewRecentList.
class RkOverviewRecentCard(
    private val recent: List<JSONObject>,
    private val fmt: (String) -> String,
    private val onOpen: (JSONObject) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        // The card's column scope is handed on as the list's receiver.
        AppCard(padding = 0.dp) { RkOverviewRecentList(recent, fmt, onOpen)(this) }
    }
}
