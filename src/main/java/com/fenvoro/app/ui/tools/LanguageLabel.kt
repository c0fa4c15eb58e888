package com.fenvoro.app.ui.tools

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Localised label row inside the language dropdown menu. */
class LanguageLabel(
    private val labelRes: Int,
) {
    @Composable
    operator fun invoke() {
        // labelRes must be a string resource id, resolved for the current locale.
        Text(stringResource(labelRes))
    }
}
