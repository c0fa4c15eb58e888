/*
 * Builds a Service from one JSON object of a service catalogue, including its nested list of
 * ServiceField entries. It also derives simple, which marks a service priced other than per order
 * whose fields are only a link and a quantity.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Service(
    val id: Long,
    val categoryId: Long,
    val category: String?,
    val platform: String?,
    val logoUrl: String?,
    val name: String,
    val description: String?,
    val rate: String,            // shown rate display
    val rateMicro: Long,
    val perOrder: Boolean,       // pricing == "per_order"
    val min: Long,
    val max: Long,
    val refill: Boolean,
    val refillDays: Int?,
    val cancel: Boolean,
    val dripfeed: Boolean,
    val averageTime: String?,
    val fields: List<ServiceField>,
) {
    /** True when not priced per order, it has a quantity field and its only fields are link and quantity. */
    val simple: Boolean
        get() = !perOrder && fields.any { it.key == "quantity" } &&
            fields.none { it.key != "link" && it.key != "quantity" }

    companion object {
        /**
         * perOrder is true only for the exact pricing value "per_order". refillDays becomes null
         * when refill_days is missing, non-numeric, zero or negative, because optInt yields 0 for
         * the first two. Entries of fields that are not JSON objects are skipped, and a missing or
         * non-array fields key gives an empty list.
         */
        fun from(j: JSONObject) = Service(
            id = j.long("id"), categoryId = j.long("category_id"),
            category = j.str("category"), platform = j.str("platform"), logoUrl = j.str("logo_url"),
            name = j.optString("name"), description = j.str("description"),
            rate = j.optString("rate", "0"),
            rateMicro = j.long("rate_micro"),
            perOrder = j.optString("pricing") == "per_order",
            min = j.long("min"), max = j.long("max"),
            refill = j.bool("refill"), refillDays = j.optInt("refill_days").takeIf { it > 0 },
            cancel = j.bool("cancel"), dripfeed = j.bool("dripfeed"),
            averageTime = j.str("average_time"),
            fields = j.optJSONArray("fields")?.let { arr ->
                (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(ServiceField::from) }
            } ?: emptyList(),
        )
    }
}
