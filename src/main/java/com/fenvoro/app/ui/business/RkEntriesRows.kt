/*
 * Draws one EntryRow for each JSON entry, in order, formatting values with fmt. Tapping a row
 * passes that row's own entry to onOpen.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.json.JSONObject

internal class RkEntriesRows(private val rows: List<JSONObject>, private val fmt: (String) -> String, private val onOpen: (JSONObject) -> Unit) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(column: ColumnScope) {
		for (e in rows)
			EntryRow(e, fmt) {
				onOpen.invoke(e)
			}
	}
}
