/*
 * Draws a read-only field with the current language's label and, below it, the dropdown listing
 * every language. The field, chevron and items share the open state, which the menu clears on
 * dismissal or on a pick.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

/**
 * Read-only, anchored ExposedDropdownMenu for the WhatsApp language.
 * Options are shown as localised labels; picking one passes its language code.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LanguagePickerField(
    private val value: String,
    private val open: MutableState<Boolean>,
    private val onPick: (String) -> Unit,
) {
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        // A value matching no code, such as an empty one, finds null, and the field then shows the
        // automatic label.
        val current = LANGS.firstOrNull { it.first == value }
        // With readOnly and a no-op onValueChange, the text changes only through a pick.
        OutlinedTextField(
            value = stringResource(current?.second ?: R.string.wa_lang_auto),
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(R.string.wa_reply_language)) },
            trailingIcon = { LanguagePickerTrailingIcon(open)() },
            shape = MaterialTheme.shapes.medium,
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
        )
        ExposedDropdownMenu(
            expanded = open.value,
            onDismissRequest = { open.value = false },
        ) {
            // The items are a ColumnScope extension, so they are invoked with the menu content's
            // receiver.
            with(LanguageMenuItems(onPick = onPick, open = open)) { invoke() }
        }
    }
}
