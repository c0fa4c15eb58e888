package com.fenvoro.app.ui.order

import L.y2_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Button on a cart line that marks the line as the one being edited. */
@Composable
internal fun EditLineAction(
    line: CartLine,
    editing: MutableState<CartLine?>,
) {
    // Assigning this line replaces any line held before, so only one line is marked for editing at
    // a time.
    y2_2.i({ editing.value = line }) {
        Icon(Icons.Filled.Edit, null)
    }
}
