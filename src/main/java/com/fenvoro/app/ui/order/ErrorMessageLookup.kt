package com.fenvoro.app.ui.order

import org.json.JSONObject

/** Resolves a message for a key from [e], or "" when it has no entry. */
internal fun errorMessageLookup(e: JSONObject): (String) -> String = { k -> e.optString(k) }
