/*
 * Draws one EntryRow per recent entry, in list order, and draws nothing when the list is empty.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.json.JSONObject

// Card body for the recent entries list.
class RkOverviewRecentList(
    private val recent: List<JSONObject>,
    private val fmt: (String) -> String,
    private val onOpen: (JSONObject) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(scope: ColumnScope) {
        for (e in recent) {
            // The click lambda is remembered per callback and entry, so each row keeps the same
            // lambda across recompositions until one of them changes.
            val openEntry = remember(onOpen, e) { { onOpen(e) } }
            EntryRow(e, fmt, openEntry)
        }
    }
}
