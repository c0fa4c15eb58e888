package com.fenvoro.app.data

import org.json.JSONArray
import org.json.JSONObject

// ── Tiny JSON helpers over org.json ──

internal fun JSONObject.str(key: String): String? =
    if (isNull(key) || !has(key)) null else optString(key)

/**
 * A JSON null or a missing key yields the default.
 */
internal fun JSONObject.int(key: String, default: Int = 0): Int =
    if (isNull(key)) default else optInt(key, default)

internal fun JSONObject.long(key: String, default: Long = 0L): Long =
    if (isNull(key)) default else optLong(key, default)

internal fun JSONObject.bool(key: String, default: Boolean = false): Boolean =
    if (isNull(key)) default else optBoolean(key, default)

internal fun JSONObject.obj(key: String): JSONObject? = optJSONObject(key)

/**
 * A null array gives an empty list; non-object entries and null results are skipped.
 */
internal fun <T> JSONArray?.mapObjects(transform: (JSONObject) -> T?): List<T> {
    if (this == null) return emptyList()
    val out = ArrayList<T>()
    for (i in 0 until length()) {
        optJSONObject(i)?.let { obj -> transform(obj)?.let(out::add) }
    }
    return out
}

internal fun jsonOf(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject().apply {
    // Null becomes JSONObject.NULL because put with null would drop the key.
    for ((k, v) in pairs) put(k, v ?: JSONObject.NULL)
}
