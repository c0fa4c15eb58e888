/*
 * Shows a text button with an edit icon that, when clicked, stores its line in the caller's
 * editing state; nothing else changes here.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R

/** Button on a cart line that marks the line as the one being edited. */
@Composable
internal fun EditLineAction(
    line: CartLine,
    editing: MutableState<CartLine?>,
) {
    // Assigning replaces whichever line was being edited before.
    TextButton({ editing.value = line }) {
        Icon(Icons.Outlined.Edit, null, Modifier.size(16.dp))
        // The leading space separates the label from the icon.
        Text(" " + stringResource(R.string.edit))
    }
}
