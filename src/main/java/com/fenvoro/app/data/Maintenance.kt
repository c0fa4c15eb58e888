/*
 * Parses an optional maintenance notice: from returns null unless it is given a JSONObject, and
 * style defaults to popup.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class Maintenance(val until: String?, val message: String?, val style: String) {
    companion object {
        fun from(o: Any?): Maintenance? = (o as? JSONObject)?.let {
            Maintenance(it.str("until"), it.str("message"), it.optString("style", "popup"))
        }
    }
}
