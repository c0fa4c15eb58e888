package com.fenvoro.app.data

import com.fenvoro.app.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The HTTP JSON client for the one server. Paths are relative to the base URL, which the system
 * property "fenvoro.api.base" can point elsewhere (tests and the start command point it at the stand-in
 * server on this machine). Every failure surfaces as an [ApiException]: the server's error body
 * `{"error":{"code","message","fields"}}`, code "network" when the server can't be reached, and a
 * 401 also calls [onUnauthorized].
 */
class Api(private val session: SessionStore) {
    var onUnauthorized: () -> Unit = {}

    private val base: String get() = System.getProperty("fenvoro.api.base", BuildConfig.API_BASE).trimEnd('/')

    suspend fun get(path: String, query: Map<String, Any?> = emptyMap()): JSONObject = call("GET", path, query, null)
    suspend fun post(path: String, body: JSONObject? = null): JSONObject = call("POST", path, emptyMap(), body)
    suspend fun put(path: String, body: JSONObject): JSONObject = call("PUT", path, emptyMap(), body)
    suspend fun patch(path: String, body: JSONObject): JSONObject = call("PATCH", path, emptyMap(), body)
    suspend fun delete(path: String): JSONObject = call("DELETE", path, emptyMap(), null)

    /** Saves the response body of [path] to [dest] (its folder is created) and returns it. */
    suspend fun download(path: String, dest: File): File = withContext(Dispatchers.IO) {
        val c = open("GET", path, emptyMap())
        try {
            if (c.responseCode !in 200..299) throw failure(c)
            dest.parentFile?.mkdirs()
            c.inputStream.use { input -> dest.outputStream().use { input.copyTo(it) } }
            dest
        } catch (e: IOException) {
            throw network(e)
        } finally {
            c.disconnect()
        }
    }

    private suspend fun call(method: String, path: String, query: Map<String, Any?>, body: JSONObject?): JSONObject =
        withContext(Dispatchers.IO) {
            val c = open(method, path, query)
            try {
                if (body != null) {
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    c.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                }
                if (c.responseCode !in 200..299) throw failure(c)
                val text = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                if (text.isBlank()) JSONObject() else JSONObject(text)
            } catch (e: IOException) {
                throw network(e)
            } catch (e: org.json.JSONException) {
                throw ApiException(c.responseCode, "error", "The server sent an unreadable answer.")
            } finally {
                c.disconnect()
            }
        }

    private fun open(method: String, path: String, query: Map<String, Any?>): HttpURLConnection {
        // Null and empty query values mean "no filter" and are left out.
        val q = query.filterValues { it != null && it.toString().isNotEmpty() }.entries
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v.toString(), "UTF-8") }
        val c = URL("$base/$path" + if (q.isEmpty()) "" else "?$q").openConnection() as HttpURLConnection
        // HttpURLConnection has no PATCH: the override header carries it through a POST.
        if (method == "PATCH") {
            c.requestMethod = "POST"
            c.setRequestProperty("X-HTTP-Method-Override", "PATCH")
        } else {
            c.requestMethod = method
        }
        c.connectTimeout = 15_000
        c.readTimeout = 30_000
        c.setRequestProperty("Accept", "application/json")
        session.token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.setRequestProperty("X-Installation-Id", session.installationId)
        session.language?.let { c.setRequestProperty("Accept-Language", it) }
        session.currency?.let { c.setRequestProperty("X-Currency", it) }
        return c
    }

    /** Maps an HTTP error to the one error shape; a 401 also ends the session. */
    private fun failure(c: HttpURLConnection): ApiException {
        val status = c.responseCode
        val text = runCatching { c.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) } }.getOrNull()
        val err = runCatching { JSONObject(text ?: "").optJSONObject("error") }.getOrNull() ?: JSONObject()
        val fields = err.optJSONObject("fields")?.let { f -> f.keys().asSequence().associateWith { f.optString(it) } } ?: emptyMap()
        val message = err.str("message") ?: fields.values.firstOrNull() ?: "The request failed ($status)."
        if (status == 401) onUnauthorized()
        return ApiException(status, err.str("code") ?: "error", message, fields)
    }

    private fun network(e: IOException) =
        ApiException(0, "network", "Can't reach the server. Check your connection and try again.")
}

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
