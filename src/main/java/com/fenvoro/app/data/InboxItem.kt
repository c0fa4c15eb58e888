/*
 * Models one inbox message parsed from JSON by the companion's from, which reads each field from
 * its key in the object, mapping created_at to createdAt.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class InboxItem(
    val id: Long,
    val type: String,
    val category: String,
    val title: String,
    val body: String?,
    val destination: String,
    val read: Boolean,
    val createdAt: String?,
) {
    companion object {
        fun from(j: JSONObject) = InboxItem(
            id = j.long("id"),
            type = j.optString("type"),
            category = j.optString("category"),
            title = j.optString("title"),
            body = j.str("body"),
            destination = j.optString("destination", "inbox"),
            read = j.bool("read"),
            createdAt = j.str("created_at"),
        )
    }
}
