package com.fenvoro.app.data

import org.json.JSONObject

/** Parses a paged response: items from "data" mapped by f (nulls dropped), paging from "meta". */
fun <T> paged(j: JSONObject, f: (JSONObject) -> T?): Paged<T> {
    // Without "meta", paging falls back to page 1 of 1 with total 0.
    val meta = j.optJSONObject("meta") ?: JSONObject()
    val arr = j.optJSONArray("data")
    // Elements that are not objects, and items the mapper returns null for, are
    // dropped. The list can therefore be shorter than the array, and "total" is not
    // recounted.
    val data = if (arr == null) emptyList() else (0 until arr.length()).mapNotNull { i -> arr.optJSONObject(i)?.let(f) }
    return Paged(data, meta.optInt("page", 1), meta.optInt("pages", 1), meta.optInt("total", 0))
}
