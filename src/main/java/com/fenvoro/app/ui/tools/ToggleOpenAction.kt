/*
 * A click callback object that stores its product in openState each time it is invoked.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.runtime.MutableState

internal class ToggleOpenAction(
    private val product: Product,
    private val openState: MutableState<Product?>,
) : () -> Unit {
    override fun invoke() {
        openState.value = product
    }
}
