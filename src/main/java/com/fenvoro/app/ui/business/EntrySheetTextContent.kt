/*
 * Shows the given string as plain text in a Compose Text.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EntrySheetTextContent(text: String) {
    Text(text)
}
