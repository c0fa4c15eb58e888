/*
 * Renders CoverFallback with the stored modifier when invoked as a composable; the composer and id
 * arguments are not passed on.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class CoverFallbackLambda(
    private val img: Modifier
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, id: Int) {
        CoverFallback(img)
    }
}
