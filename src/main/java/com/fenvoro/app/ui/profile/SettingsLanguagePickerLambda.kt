package com.fenvoro.app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

// Dismiss button of the language picker dialog.
internal class SettingsLanguagePickerLambda(private val pickLang: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Remembered click handler that closes the picker
        // The handler is built only once and then reused, because it captures nothing but the
        // pickLang state.
        val onClick = remember { { pickLang.value = false } }
        TextButton(onClick) { Text(stringResource(R.string.close)) }
    }
}
