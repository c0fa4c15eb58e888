/*
 * Turns one referral-stats JSON object into an immutable Referral through its companion factory.
 * Each property is read by its JSON key, and a default is used when that key is absent.
 */
package com.fenvoro.app.data

import org.json.JSONObject

/**
 * Referral stats. `code` is the referral code and `link` the referral link.
 * Amounts are kept as display strings.
 */
data class Referral(
    val enabled: Boolean,
    val code: String,
    val link: String,
    val visits: Int,
    val signups: Int,
    val depositors: Int,
    val earned: String,
    val available: String,
    val requested: String,
    val paid: String,
    val percent: Double,
    val minPayout: String,
) {
    companion object {
        /**
         * Several properties come from differently named keys: earned from total_earned, percent
         * from commission_percent and minPayout from min_payout. Amounts fall back to the string
         * "0", percent to 0.0, and enabled is given true as its fallback argument.
         */
        fun from(j: JSONObject) = Referral(
            enabled = j.bool("enabled", true),
            code = j.optString("code"),
            link = j.optString("link"),
            visits = j.int("visits"),
            signups = j.int("signups"),
            depositors = j.int("depositors"),
            earned = j.optString("total_earned", "0"),
            available = j.optString("available", "0"),
            requested = j.optString("requested", "0"),
            paid = j.optString("paid", "0"),
            percent = j.optDouble("commission_percent", 0.0),
            minPayout = j.optString("min_payout", "0"),
        )
    }
}
