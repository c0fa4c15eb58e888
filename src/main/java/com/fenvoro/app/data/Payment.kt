/*
 * Models one payment and builds it from a JSON object; the amounts are kept as the strings
 * received, with no number parsing.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Payment(
    val id: Long,
    val reference: String,
    val method: String?,
    val payAmount: String,
    val payCurrency: String,
    val credit: String,
    val bonus: String,
    val status: String,
    val failureReason: String?,
    val createdAt: String?
) {
    companion object {
        /**
         * A missing key read with optString gives an empty string, except credit and bonus, which
         * fall back to "0".
         */
        fun from(j: JSONObject) = Payment(
            id = j.long("id"),
            reference = j.optString("reference"),
            method = j.str("method"),
            payAmount = j.optString("pay_amount"),
            payCurrency = j.optString("pay_currency"),
            credit = j.optString("credit", "0"),
            bonus = j.optString("bonus", "0"),
            status = j.optString("status"),
            failureReason = j.str("failure_reason"),
            createdAt = j.str("created_at")
        )
    }
}
