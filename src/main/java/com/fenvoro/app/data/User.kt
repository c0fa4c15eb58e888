/*
 * Holds a user profile parsed from a JSON object. Money values stay as text, while the discount is
 * a double. Nullable fields mirror keys that may be absent.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class User(
    val id: Long,
    val name: String?,
    val username: String,
    val email: String,
    val phone: String?,
    val balance: String,
    val spent: String,
    val discountPercent: Double,
    val currency: String?,
    val lang: String?,
    val twoFactor: Boolean,
    val emailVerified: Boolean,
    val phoneVerified: Boolean,
    val smsOptOut: Boolean,
    val createdAt: String?,
    val deletionScheduledAt: String?,
) {
    /**
     * Takes the text before the first space of the trimmed name, so " Alex Doe" gives "Alex". A
     * null or blank name splits to an empty first piece, so the username is used instead.
     */
    val firstName: String
        get() = name?.trim()?.split(" ")?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: username

    companion object {
        /**
         * A missing balance or spent becomes "0" and a missing discount_percent becomes 0.0. A
         * missing username or email becomes an empty string rather than null.
         */
        fun from(j: JSONObject) = User(
            id = j.long("id"),
            name = j.str("name"),
            username = j.optString("username"),
            email = j.optString("email"),
            phone = j.str("phone"),
            balance = j.optString("balance", "0"),
            spent = j.optString("spent", "0"),
            discountPercent = j.optDouble("discount_percent", 0.0),
            currency = j.str("currency"),
            lang = j.str("lang"),
            twoFactor = j.bool("two_factor_enabled"),
            emailVerified = j.bool("email_verified"),
            phoneVerified = j.bool("phone_verified"),
            smsOptOut = j.bool("sms_opt_out"),
            createdAt = j.str("created_at"),
            deletionScheduledAt = j.str("deletion_scheduled_at"),
        )
    }
}
