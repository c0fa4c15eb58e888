/*
 * Renders the entry rows inside one card; RkEntriesRows returns content that is invoked with the
 * card's own receiver scope.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.components.AppCard
import org.json.JSONObject

@Composable
internal fun LazyItemScope.RkEntriesItem(
    rows: List<JSONObject>,
    fmt: (String) -> String,
    onOpen: (JSONObject) -> Unit,
) {
    AppCard { RkEntriesRows(rows, fmt, onOpen)(this) }
}
