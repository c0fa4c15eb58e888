/*
 * Describes one payment method and builds it from a JSON object through the companion factory; the
 * amount limits and the bonus minimum stay strings.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class PaymentMethod(
    val id: Long,
    val name: String,
    val gateway: String,
    val currency: String,
    val min: String,
    val max: String,
    val feePercent: Double,
    val bonusPercent: Double,
    val bonusMin: String?,
    val instructions: String?,
    val needsPhone: Boolean,
    val needsProof: Boolean
) {
    companion object {
        /**
         * A missing or non-numeric fee or bonus percentage becomes 0.0; the JSON keys min_amount
         * and max_amount fill min and max.
         */
        fun from(j: JSONObject) = PaymentMethod(
            id = j.long("id"),
            name = j.optString("name"),
            gateway = j.optString("gateway"),
            currency = j.optString("currency"),
            min = j.optString("min_amount"),
            max = j.optString("max_amount"),
            feePercent = j.optDouble("fee_percent", 0.0),
            bonusPercent = j.optDouble("bonus_percent", 0.0),
            bonusMin = j.str("bonus_min_amount"),
            instructions = j.str("instructions"),
            needsPhone = j.bool("needs_phone"),
            needsProof = j.bool("needs_proof")
        )
    }
}
