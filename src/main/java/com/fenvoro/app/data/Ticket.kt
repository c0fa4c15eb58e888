/*
 * Maps a ticket JSON object, with its nested message array, into a Ticket holding TicketMessage
 * values. If "messages" is missing or not an array, the list is empty rather than null, so callers
 * can iterate it directly.
 */
package com.fenvoro.app.data

import org.json.JSONObject

/** A support ticket. */
data class Ticket(
    val id: Long,
    val subject: String,
    val category: String,
    val orderRef: String?,
    val status: String,
    val lastReplyAt: String?,
    val createdAt: String?,
    val messages: List<TicketMessage>,
) {
    companion object {
        fun from(j: JSONObject) = Ticket(
            id = j.long("id"),
            subject = j.optString("subject"),
            category = j.optString("category"),
            orderRef = j.str("order_ref"),
            status = j.optString("status"),
            lastReplyAt = j.str("last_reply_at"),
            createdAt = j.str("created_at"),
            // Entries that are not JSON objects are skipped
            messages = j.optJSONArray("messages")?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let {
                        // Messages keep the array's order, and "is_staff" feeds the staff flag.
                        // For example, a two-entry array whose second item is a plain string
                        // yields a one-message list.
                        TicketMessage(
                            id = it.long("id"),
                            staff = it.bool("is_staff"),
                            author = it.optString("author"),
                            body = it.optString("body"),
                            createdAt = it.str("created_at"),
                        )
                    }
                }
            } ?: emptyList(),
        )
    }
}
