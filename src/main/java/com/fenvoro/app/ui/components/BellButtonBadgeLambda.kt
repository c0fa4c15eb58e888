/*
 * Draws the bell button's unread badge in the theme's secondary color.
 */
package com.fenvoro.app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Unread badge of the bell button; counts above 99 show as "99+". */
internal class BellButtonBadgeLambda(private val unread: Int) {
	@Composable
	operator fun invoke(badgedBox: BoxScope) {
		// Nothing is drawn for zero or negative counts. For example, 42 shows as "42", 99 as "99"
		// and 100 as "99+".
		if (unread > 0) Badge(containerColor = MaterialTheme.colorScheme.secondary) { Text(if (unread > 99) "99+" else unread.toString()) }
	}
}
