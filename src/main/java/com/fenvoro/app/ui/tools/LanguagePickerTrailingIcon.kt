/*
 * Draws the dropdown chevron, with its direction following the shared open state.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Trailing chevron for the language picker's read-only field. */
class LanguagePickerTrailingIcon(
    private val open: MutableState<Boolean>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Reading open.value here recomposes the icon whenever the menu opens or closes.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = open.value)
    }
}
