package com.fenvoro.app.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Composable wrapper: loads `ref` (absolute URL or path resolved against the
 * API base) into the area, showing the provided fallback slot while nothing
 * has been loaded or when the fetch fails or returns nothing.
 */
@Composable
fun RemoteImage(
    ref: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxPx: Int = 256,
    contentScale: ContentScale = ContentScale.Fit,
    fallback: @Composable () -> Unit,
) {
    val resolved = remember(ref) { ImageLoader.resolve(ref) }
    // Keyed on resolved, so a new ref shows the fallback rather than the previous image.
    val bmp = remember(resolved) { mutableStateOf<Bitmap?>(null) }
    // A change of resolved cancels the running load and starts a new one.
    LaunchedEffect(resolved) {
        // A null resolved leaves the state null, so the fallback stays.
        if (resolved != null) bmp.value = ImageLoader.load(resolved, maxPx)
    }
    val b = bmp.value
    if (b != null) {
        val img = b.asImageBitmap()
        Image(
            bitmap = img,
            contentDescription = contentDescription,
            contentScale = contentScale,
            modifier = modifier,
        )
    } else {
        fallback()
    }
}
