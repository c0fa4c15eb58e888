/*
 * Stores article JSON on disk under file names hashed from each cache key, and keeps bookmarked
 * summaries in a StateFlow mirrored to SharedPreferences. Cache reads, writes and deletes run on
 * the IO dispatcher and catch failures, so a missing or unreadable entry reads as null. Bookmarks
 * load once at construction, and toggle updates the flow before writing the whole list back as a
 * JSON array.
 */
package com.fenvoro.app.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.security.MessageDigest

/** Offline cache of article JSON in files, plus local bookmarks persisted in SharedPreferences. */
class BlogStore(context: Context) {
    private val prefs = context.getSharedPreferences("fenvoro_blog", Context.MODE_PRIVATE)
    private val dir = File(context.filesDir, "blog-cache").apply { mkdirs() }

    private fun file(key: String): File {
        // The SHA-1 hex digest is always 40 characters, so any key becomes a valid file name.
        val h = MessageDigest.getInstance("SHA-1").digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(dir, "$h.json")
    }

    suspend fun get(key: String): String? = withContext(Dispatchers.IO) {
        runCatching { file(key).takeIf { it.exists() }?.readText() }.getOrNull()
    }

    suspend fun put(key: String, json: String) = withContext(Dispatchers.IO) {
        runCatching {
            file(key).writeText(json)
            // keep the cache small: drop oldest beyond 80 entries
            dir.listFiles()?.sortedByDescending { it.lastModified() }?.drop(80)?.forEach { it.delete() }
        }
    }

    suspend fun drop(key: String) = withContext(Dispatchers.IO) { runCatching { file(key).delete() } }

    // ── bookmarks ────────────────────────────────────────────────────────────
    private val _bookmarks = MutableStateFlow(readBookmarks())
    val bookmarks: StateFlow<List<ArticleSummary>> = _bookmarks

    private fun readBookmarks(): List<ArticleSummary> = runCatching {
        // A missing preference parses as an empty array, malformed JSON gives an empty list, and
        // entries that are not objects are skipped.
        val arr = JSONArray(prefs.getString("bookmarks", "[]"))
        (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(ArticleSummary::from) }
    }.getOrDefault(emptyList())

    fun isBookmarked(id: Long) = _bookmarks.value.any { it.id == id }

    fun toggle(a: ArticleSummary): Boolean {
        val current = _bookmarks.value
        // New bookmarks go to the front, so the list runs newest first.
        val next = if (isBookmarked(a.id)) current.filterNot { it.id == a.id } else listOf(a) + current
        _bookmarks.value = next
        prefs.edit().putString("bookmarks", JSONArray(next.map { it.toJson() }).toString()).apply()
        // Returns the new state, which is true when the article was just added.
        return isBookmarked(a.id)
    }

    /**
     * Goes through toggle so the removal is also persisted; an unknown id does nothing.
     */
    fun remove(id: Long) { _bookmarks.value.find { it.id == id }?.let { toggle(it) } }
}
