package com.fenvoro.app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

// Dismiss button of the currency picker dialog.
internal class SettingsCurrencyPickerLambda(private val pickCur: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Remembered click handler that closes the picker
        // The handler is built only once and then reused, because it captures nothing but the
        // pickCur state.
        val onClick = remember { { pickCur.value = false } }
        TextButton(onClick) { Text(stringResource(R.string.close)) }
    }
}
