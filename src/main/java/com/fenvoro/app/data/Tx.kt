/*
 * Holds one account transaction read from a JSON object, with money values kept as text exactly as
 * parsed rather than as numbers.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Tx(
    val id: Long,
    val type: String,
    val amount: String,
    val balanceAfter: String,
    val description: String?,
    val link: String?,
    val createdAt: String?,
) {
    companion object {
        /**
         * A missing amount or balance_after becomes "0" and a missing type an empty string, so
         * those fields are never null.
         */
        fun from(j: JSONObject) = Tx(
            id = j.long("id"),
            type = j.optString("type"),
            amount = j.optString("amount", "0"),
            balanceAfter = j.optString("balance_after", "0"),
            description = j.str("description"),
            link = j.str("link"),
            createdAt = j.str("created_at"),
        )
    }
}
