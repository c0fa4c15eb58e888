package com.fenvoro.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** `LocalExtra.current` — reads the theme-extras composition local. */
object LL {
    val extra: Extra
        @Composable @ReadOnlyComposable get() = LocalExtra.current
}
