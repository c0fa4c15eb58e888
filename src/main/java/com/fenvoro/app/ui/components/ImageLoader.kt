package com.fenvoro.app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Lightweight image loader for remote article images.
 *
 * Design notes:
 *  - Loading and decoding run on Dispatchers.IO.
 *  - This loader uses only the JDK + Android SDK.
 *  - In-memory LRU keyed by URL, size-bounded by byte count.
 *  - Downscale at decode time (inSampleSize).
 *  - Network fetches are bounded: 10 s connect, 15 s read, declared
 *    content-length capped at 5 MB.
 *  - Disk cache (SHA-1 → file) avoids re-downloading.
 */
object ImageLoader {

    private val memory = ImageLoaderMemory()
    private lateinit var dir: File
    private var base: String = ""

    fun init(context: Context, apiBase: String) {
        // Must run before load; until then dir is unset, load throws inside runCatching and always
        // returns null.
        dir = File(context.cacheDir, "images").apply { mkdirs() }
        // Trimmed so that base + "/path" never yields a double slash.
        base = apiBase.trimEnd('/')
    }

    /** Resolve an article image URL — absolute http(s) URLs are kept as they are,
     *  paths starting with `/` get the API base prefix, anything else yields null. */
    fun resolve(ref: String?): String? {
        if (ref.isNullOrBlank()) return null
        return when {
            ref.startsWith("http://") || ref.startsWith("https://") -> ref
            ref.startsWith("/") -> base + ref
            else -> null
        }
    }

    suspend fun load(url: String, maxPx: Int = 256): Bitmap? {
        // A memory hit returns at once, without switching to Dispatchers.IO.
        memory.get(url)?.let { return it }
        return withContext(Dispatchers.IO) {
            runCatching {
                val sha = MessageDigest.getInstance("SHA-1")
                    .digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
                val file = File(dir, sha)
                // A zero-length file counts as missing and is downloaded again.
                if (!file.exists() || file.length() == 0L) {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.connectTimeout = 10_000
                    conn.readTimeout = 15_000
                    try {
                        // Non-200 yields null without writing the file; finally still disconnects.
                        if (conn.responseCode != 200) return@runCatching null
                        // Bounded download: refuse anything whose declared length exceeds 5 MB.
                        val declared = conn.contentLengthLong
                        if (declared > 5_000_000L) return@runCatching null
                        try {
                            file.outputStream().use { sink -> conn.inputStream.use { it.copyTo(sink) } }
                        } catch (e: Throwable) {
                            file.delete()
                            throw e
                        }
                    } finally {
                        conn.disconnect()
                    }
                }
                // Bounds-only pass: fills outWidth/outHeight without allocating pixels.
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.path, opts)
                var sample = 1
                // Halve while both sides stay at least maxPx, e.g. 2000×1500 with maxPx 256 gives
                // sample 4, decoding 500×375.
                while (opts.outWidth / (sample * 2) >= maxPx && opts.outHeight / (sample * 2) >= maxPx) sample *= 2
                val read = BitmapFactory.Options().apply { inSampleSize = sample }
                // A null decode skips the memory put, so a later call tries the file again.
                BitmapFactory.decodeFile(file.path, read)
            }.getOrNull()?.also { memory.put(url, it) }
        }
    }
}
