package com.fenvoro.app.ui.order

import L.y2_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The remove button on the cart line deleting it from the cart. */
@Composable
internal fun RemoveLineAction(
    line: CartLine,
    cart: CartVm,
) {
    // Only the line's id is passed to the cart, not the line itself.
    y2_2.i({ cart.remove(line.id) }) {
        Icon(Icons.Filled.Close, null)
    }
}
