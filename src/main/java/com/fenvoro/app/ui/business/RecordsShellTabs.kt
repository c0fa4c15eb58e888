/*
 * Draws one Tab for each string resource ID in tabs, and marks as selected the tab whose position
 * equals the shared selected index. Clicking a tab writes its position back into that shared
 * state, which moves the selection.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class RecordsShellTabs(private val tabs: List<Int>, private val selected: MutableIntState) : @Composable (() -> Unit) {
	companion object {
		private fun select(it: Int, selected: MutableIntState) {
			selected.intValue = it
		}
	}

	@Composable
	override fun invoke() {
		for ((i, label) in tabs.withIndex()) {
			Tab(selected = selected.intValue
				== i, onClick = { select(i, selected) }, text = { RecordsShellTabLabel(label)() })
		}
	}
}
