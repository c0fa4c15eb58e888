/*
 * Passes its snackbar value to J2.h and leaves both remaining arguments null.
 */
package com.fenvoro.app.ui.main

import L.D3
import L.J2
import androidx.compose.runtime.Composable

internal class MainSnackbarSlot(private val snackbar: D3) {
    @Composable
    fun Content() {
        J2.h(
            snackbar,
            null,
            null,
        )
    }
}
