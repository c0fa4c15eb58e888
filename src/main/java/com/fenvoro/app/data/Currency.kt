/*
 * Describes a currency parsed from JSON; Money multiplies by rate and uses symbol, position and
 * decimals when formatting.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Currency(
    val code: String,
    val name: String,
    val symbol: String,
    val rate: Double,
    val position: String,
    val decimals: Int,
) {
    companion object {
        fun from(j: JSONObject) = Currency(
            code = j.optString("code"),
            name = j.optString("name"),
            symbol = j.optString("symbol"),
            rate = j.optString("rate", "1").toDoubleOrNull() ?: 1.0,
            position = j.optString("position", "before"),
            decimals = j.optInt("decimals", 2),
        )
    }
}
