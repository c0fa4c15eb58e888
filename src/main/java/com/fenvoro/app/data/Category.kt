/*
 * Holds one category parsed from a JSON object; the companion's from maps snake_case keys such as
 * logo_url and service_count onto the properties.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Category(
    val id: Long,
    val name: String,
    val platform: String?,
    val logoUrl: String?,
    val serviceCount: Int,
    val description: String?,
) {
    companion object {
        fun from(j: JSONObject) = Category(
            id = j.long("id"),
            name = j.optString("name"),
            platform = j.str("platform"),
            logoUrl = j.str("logo_url"),
            serviceCount = j.int("service_count"),
            description = j.str("description"),
        )
    }
}
