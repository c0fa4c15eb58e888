package com.fenvoro.app.ui.blog

import androidx.compose.runtime.Composable

/** Cover-fallback content lambda for `LeadCard`'s image. */
private class LeadCardCover(
    private val img: androidx.compose.ui.Modifier,
) : @Composable () -> Unit {
    /**
     * CoverFallback gets the image's own modifier, so the fallback and the image share one
     * modifier.
     */
    @Composable
    override fun invoke() = CoverFallback(img)
}
