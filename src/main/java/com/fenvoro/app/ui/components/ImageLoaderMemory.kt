/*
 * Holds decoded bitmaps in an LRU cache capped at 8 MiB.
 */
package com.fenvoro.app.ui.components

import android.graphics.Bitmap
import android.util.LruCache

internal class ImageLoaderMemory : LruCache<String, Bitmap>(8 * 1024 * 1024) {
    /**
     * Each entry counts its bitmap's byte size toward the cap.
     */
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
