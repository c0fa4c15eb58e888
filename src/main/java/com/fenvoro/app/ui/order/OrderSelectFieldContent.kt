/*
 * Renders the inside of an exposed dropdown: a read-only field anchored to a menu of key/label
 * pairs. The shared open state drives both the trailing arrow and the menu's visibility. This code
 * only ever sets it to false, so opening the menu depends on the caller.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Read-only field showing the label of the option whose key equals [value]
 * (or [value] itself when none matches), with a dropdown of all [options].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.OrderSelectFieldContent(
    options: List<Pair<String, String>>,
    value: String,
    error: String?,
    label: String,
    open: MutableState<Boolean>,
    onPick: (String) -> Unit,
) {
    // The first option with a matching key wins. With [("a","Apple")], a value of "a" shows
    // "Apple", while "x" shows the raw "x".
    val displayed = options.firstOrNull { it.first == value }?.second ?: value
    // Typing is ignored, so the text changes only through value.
    OutlinedTextField(
        value = displayed,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = open.value) },
        supportingText = if (error != null) {
            { Text(error) }
        } else null,
        isError = error != null,
        shape = MaterialTheme.shapes.medium,
    )
    // Dismissing the menu closes it without calling onPick.
    ExposedDropdownMenu(
        expanded = open.value,
        onDismissRequest = { open.value = false },
    ) {
        for ((key, text) in options) {
            // The key, not the label, is reported, and onPick runs before the menu closes.
            DropdownMenuItem(
                text = { Text(text) },
                onClick = {
                    onPick(key)
                    open.value = false
                },
            )
        }
    }
}
