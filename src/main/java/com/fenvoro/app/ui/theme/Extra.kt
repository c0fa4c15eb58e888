package com.fenvoro.app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours Material's ColorScheme has no role for: status tones with their soft backgrounds,
 * muted/faint text, card and borders. Read through [LL.extra].
 */
data class Extra(
    val success: Color,
    val successSoft: Color,
    val warning: Color,
    val warningSoft: Color,
    val danger: Color,
    val dangerSoft: Color,
    val info: Color,
    val infoSoft: Color,
    val muted: Color,
    val faint: Color,
    val card: Color,
    val border: Color,
    val borderSoft: Color,
)
