/*
 * Shows a tab label by resolving the held string resource ID in the current composition.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class RecordsShellTabLabel(private val label: Int) : @Composable (() -> Unit) {
	@Composable
	override fun invoke() {
		Text(androidx.compose.ui.res.stringResource(label))
	}
}
