package com.fenvoro.app.data

import org.json.JSONObject

/** A form field that a service asks the customer to fill in, parsed from JSON. Options may be
 * given as `{value,label}` objects or as plain strings. */
data class ServiceField(
    val key: String,
    val type: String,
    val label: String,
    val required: Boolean,
    val placeholder: String?,
    val help: String?,
    val options: List<Pair<String, String>>,
    val quantitySource: Boolean,
) {
    companion object {
        fun from(j: JSONObject): ServiceField {
            // A non-object entry is read as a plain string and used as both value and label. A
            // missing options array gives an empty list.
            val opts = j.optJSONArray("options")?.let { arr ->
                (0 until arr.length()).map { i ->
                    arr.optJSONObject(i)?.let { Pair(it.optString("value"), it.optString("label")) }
                        ?: Pair(arr.optString(i), arr.optString(i))
                }
            } ?: emptyList()
            // A missing label falls back to the key, and a missing type to "text".
            return ServiceField(
                key = j.optString("key"),
                type = j.optString("type", "text"),
                label = j.optString("label", j.optString("key")),
                required = j.bool("required", true),
                placeholder = j.str("placeholder"),
                help = j.str("help"),
                options = opts,
                quantitySource = j.bool("quantity_source"),
            )
        }
    }
}
