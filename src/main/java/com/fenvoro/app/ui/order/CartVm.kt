/*
 * Keeps an order cart as a list of lines in a state flow and mirrors it into the session as a JSON
 * draft holding the lines and an idempotency key. Each mutation goes through changed(), which
 * issues a new key and rewrites the draft. On creation a saved draft is reloaded asynchronously,
 * and a logout clears the cart. Placing an order sends the lines with the current key, then
 * empties the cart and drops the draft.
 */
package com.fenvoro.app.ui.order

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.jsonOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

/**
 * Client-side cart, persisted as an order draft in the session while it is not empty.
 */
class CartVm(private val repo: Repository, private val context: Context) : ViewModel() {
    /**
     * Every mutation assigns a new list rather than editing one in place, so collectors receive
     * each change.
     */
    val lines = MutableStateFlow<List<CartLine>>(emptyList())

    // Sent with the order; regenerated whenever the cart changes.
    var idempotencyKey = UUID.randomUUID().toString()
        private set

    /**
     * The key is replaced before save() so that the stored draft carries the new key.
     */
    private fun changed() { idempotencyKey = UUID.randomUUID().toString(); save() }

    /** Last-used link. */
    val lastLink = MutableStateFlow("")

    private fun save() {
        val arr = org.json.JSONArray(lines.value.map {
            jsonOf("service_id" to it.service.id, "link" to it.link, "quantity" to it.quantity,
                "runs" to it.runs, "interval" to it.interval, "fields" to JSONObject(it.fields))
        })
        // An empty cart stores null, so no draft survives. One line gives {"key": k, "lines": [
        // {...} ]}.
        repo.session.orderDraft = if (lines.value.isEmpty()) null else jsonOf("key" to idempotencyKey, "lines" to arr).toString()
    }

    init {
        restore()
        // Clear the cart and last link when a signed-in user logs out.
        viewModelScope.launch {
            // This is set only after a non-null user has been seen. An initial null user therefore
            // does not wipe a restored draft; only a signed-in to null transition clears the cart.
            var had = false
            repo.state.user.collect { u ->
                if (u == null) { if (had) { had = false; lines.value = emptyList(); lastLink.value = "" } }
                else had = true
            }
        }
    }

    private fun restore() {
        // With no stored draft, restore() returns without launching a coroutine.
        val raw = repo.session.orderDraft ?: return
        viewModelScope.launch {
            // A broken draft is ignored; a line whose service can't be loaded is skipped.
            runCatching {
                val d = JSONObject(raw)
                val arr = d.getJSONArray("lines")
                val restored = (0 until arr.length()).mapNotNull { i ->
                    val o = arr.getJSONObject(i)
                    // A failed service lookup yields null, so mapNotNull drops that line instead
                    // of failing the whole restore.
                    runCatching { repo.service(o.getLong("service_id")) }.getOrNull()?.let {
                        val f = o.optJSONObject("fields")
                        CartLine(service = it, link = o.optString("link"),
                            quantity = if (o.isNull("quantity")) null else o.optLong("quantity"),
                            fields = if (f == null) emptyMap() else f.keys().asSequence().associateWith { k -> f.optString(k) },
                            runs = if (o.isNull("runs")) null else o.optInt("runs"),
                            interval = if (o.isNull("interval")) null else o.optInt("interval"))
                    }
                }
                // Restore runs asynchronously. If the user has already added lines, the draft is
                // discarded rather than merged.
                if (restored.isNotEmpty() && lines.value.isEmpty()) {
                    lines.value = restored
                    // The saved key is reused, so retrying a restored draft sends the same key. If
                    // the key is absent, the current one is kept.
                    idempotencyKey = d.optString("key", idempotencyKey)
                    lastLink.value = restored.last().link
                }
            }
        }
    }

    fun add(line: CartLine) { lines.value = lines.value + line; lastLink.value = line.link; changed() }
    fun remove(id: String) { lines.value = lines.value.filterNot { it.id == id }; changed() }
    fun clear() { lines.value = emptyList(); changed() }

    /** Adds an earlier order's lines to the cart; returns the server's list of unavailable items. */
    suspend fun repeat(orderId: Long): List<String> {
        val r = repo.repeat(orderId)
        val items = r.optJSONArray("items") ?: org.json.JSONArray()
        val added = (0 until items.length()).mapNotNull { i ->
            val o = items.getJSONObject(i)
            // This works like restore(): a line is skipped when its service cannot be loaded.
            runCatching { repo.service(o.getLong("service_id")) }.getOrNull()?.let {
                val f = o.optJSONObject("fields")
                CartLine(service = it, link = o.optString("link"),
                    quantity = if (o.isNull("quantity")) null else o.optLong("quantity"),
                    fields = if (f == null) emptyMap() else f.keys().asSequence().associateWith { k -> f.optString(k) },
                    runs = if (o.isNull("runs")) null else o.optInt("runs"),
                    interval = if (o.isNull("interval")) null else o.optInt("interval"))
            }
        }
        // changed() runs even when nothing was added, so the key is renewed anyway.
        lines.value = lines.value + added; changed()
        val unavailable = r.optJSONArray("unavailable") ?: org.json.JSONArray()
        // A missing "unavailable" array gives an empty list.
        return (0 until unavailable.length()).map { unavailable.optString(it) }
    }
    fun replace(line: CartLine) { lines.value = lines.value.map { if (it.id == line.id) line else it }; changed() }

    suspend fun place(): Long {
        val r = repo.placeOrder(itemsJson(), idempotencyKey)
        // If "order" or "id" is missing, this throws before the cart is cleared, so the lines and
        // key stay in place for a retry.
        val id = r.getJSONObject("order").getLong("id")
        // Update the cached balance if the server returned one.
        r.optString("balance").takeIf { it.isNotEmpty() }?.let { b ->
            repo.state.user.value = repo.state.user.value?.copy(balance = b)
        }
        // The order is placed — clear the client cart, key and draft.
        lines.value = emptyList(); idempotencyKey = UUID.randomUUID().toString(); repo.session.orderDraft = null
        return id
    }

    fun itemsJson(): org.json.JSONArray = org.json.JSONArray(lines.value.map { it.toJson() })
}
