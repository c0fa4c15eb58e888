/*
 * Emits one dropdown item per language entry, reporting the chosen code and closing the menu.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The localised options of the language dropdown menu. */
class LanguageMenuItems(
    private val onPick: (String) -> Unit,
    private val open: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Each entry splits into a code and a label resource; the pick is reported before open is
        // set false, so the menu closes after every choice.
        LANGS.forEach { (code, labelRes) ->
            DropdownMenuItem(
                text = { LanguageLabel(labelRes)() },
                onClick = { onPick(code); open.value = false },
            )
        }
    }
}
