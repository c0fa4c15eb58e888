/*
 * Builds an Order from a JSON object and turns each object in its items array into an OrderItem
 * through OrderItem.from. Money amounts stay as strings and fall back to "0" when their key is
 * absent.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Order(
    val id: Long,
    val status: String,
    val totalCharge: String,
    val totalRefunded: String,
    val netCharge: String,
    val createdAt: String?,
    val items: List<OrderItem>,
) {
    companion object {
        fun from(j: JSONObject): Order {
            val arr = j.optJSONArray("items")
            val items = buildList {
                // A missing items array gives an empty list, and entries that are not JSON objects
                // are skipped instead of failing the parse.
                if (arr != null) for (i in 0 until arr.length()) {
                    arr.optJSONObject(i)?.let { add(OrderItem.from(it)) }
                }
            }
            return Order(
                id = j.long("id"),
                status = j.optString("status"),
                totalCharge = j.optString("total_charge", "0"),
                totalRefunded = j.optString("total_refunded", "0"),
                netCharge = j.optString("net_charge", "0"),
                createdAt = j.str("created_at"),
                items = items,
            )
        }
    }
}
