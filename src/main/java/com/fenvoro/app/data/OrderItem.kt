/*
 * Parses one order line from JSON into an OrderItem, together with its list of status-change
 * history entries. Money amounts stay as strings and fall back to "0" when their key is absent.
 * The start_count, remains and delivered counters stay null when the JSON holds null or lacks the
 * key.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class OrderItem(
    val id: Long,
    val groupId: Long,
    val serviceId: Long,
    val serviceName: String,
    val category: String?,
    val platform: String?,
    val logoUrl: String?,
    val link: String?,
    val quantity: Long,
    val totalQuantity: Long,
    val charge: String,
    val refunded: String,
    val status: String,
    val startCount: Long?,
    val remains: Long?,
    val delivered: Long?,
    val error: String?,
    val canCancel: Boolean,
    val cancelRequested: Boolean,
    val canRefill: Boolean,
    val refillNote: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val history: List<HistoryEntry>,
) {
    companion object {
        fun from(j: JSONObject): OrderItem {
            val hist = j.optJSONArray("history")
            val history = buildList {
                if (hist != null) for (i in 0 until hist.length()) {
                    // Entries that are not JSON objects are skipped, and a missing history array
                    // yields an empty history.
                    val h = hist.optJSONObject(i) ?: continue
                    // Only the target status is read with optString, so to is never null here,
                    // while from, note and at are nullable.
                    add(
                        HistoryEntry(
                            from = h.str("from"),
                            to = h.optString("to"),
                            note = h.str("note"),
                            at = h.str("at"),
                        )
                    )
                }
            }
            // The three counters check isNull first because optLong would turn a null or absent
            // value into 0, and a real zero could no longer be told apart from no data. For
            // example, a missing remains key gives null, not 0.
            return OrderItem(
                id = j.long("id"),
                groupId = j.long("group_id"),
                serviceId = j.long("service_id"),
                serviceName = j.optString("service_name"),
                category = j.str("category"),
                platform = j.str("platform"),
                logoUrl = j.str("logo_url"),
                link = j.str("link"),
                quantity = j.long("quantity"),
                totalQuantity = j.long("total_quantity"),
                charge = j.optString("charge", "0"),
                refunded = j.optString("refunded", "0"),
                status = j.optString("status"),
                startCount = if (j.isNull("start_count")) null else j.optLong("start_count"),
                remains = if (j.isNull("remains")) null else j.optLong("remains"),
                delivered = if (j.isNull("delivered")) null else j.optLong("delivered"),
                error = j.str("error"),
                canCancel = j.bool("can_cancel"),
                cancelRequested = j.bool("cancel_requested"),
                canRefill = j.bool("can_refill"),
                refillNote = j.str("refill_note"),
                createdAt = j.str("created_at"),
                updatedAt = j.str("updated_at"),
                history = history,
            )
        }
    }
}
