/*
 * Models a product parsed from JSON, with a flag that treats zero or unparseable prices as free.
 */
package com.fenvoro.app.ui.tools

import org.json.JSONObject

data class Product(
    val id: Long,
    val title: String,
    val category: String?,
    val description: String?,
    val price: String,
    val files: Int,
    val owned: Boolean,
    val imageUrl: String?
) {
    /**
     * "9.99" gives false, while "0" or unparseable text gives true through the 0.0 fallback.
     */
    val free: Boolean get() = (price.toDoubleOrNull() ?: 0.0) <= 0.0

    companion object {
        /**
         * Blank or literal "null" strings become null, and missing keys get org.json defaults.
         */
        fun from(j: JSONObject) = Product(
            id = j.optLong("id"),
            title = j.optString("title"),
            category = j.optString("category").takeIf { it.isNotBlank() && it != "null" },
            description = j.optString("description").takeIf { it.isNotBlank() && it != "null" },
            price = j.optString("price", "0"),
            files = j.optInt("files"),
            owned = j.optBoolean("owned"),
            imageUrl = j.optString("image_url").takeIf { it.isNotBlank() && it != "null" }
        )
    }
}
