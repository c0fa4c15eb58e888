/*
 * Shows a danger-tinted text button that removes its line from the cart view model by id when
 * clicked.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL

/** The remove button on the cart line deleting it from the cart. */
@Composable
internal fun RemoveLineAction(
    line: CartLine,
    cart: CartVm,
) {
    // Only the line id is passed, so removal targets whichever cart entry carries that id.
    TextButton({ cart.remove(line.id) }) {
        Icon(Icons.Outlined.DeleteOutline, null, Modifier.size(16.dp), tint = LL.extra.danger)
        // Icon and label share the danger tint, and the leading space separates them.
        Text(" " + stringResource(R.string.remove), color = LL.extra.danger)
    }
}
