package com.fenvoro.app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

// Dismiss button of the logout confirmation dialog.
internal class SettingsLogoutDialogLambda(private val logout: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Remembered click handler that closes the dialog
        // The handler is built only once and then reused, because it captures nothing but the
        // logout state.
        val onClick = remember { { logout.value = false } }
        TextButton(onClick) { Text(stringResource(R.string.cancel)) }
    }
}
