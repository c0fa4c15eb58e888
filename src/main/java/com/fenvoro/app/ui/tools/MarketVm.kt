/*
 * Reads products from the repository and returns the enabled flag with parsed items as one pair.
 */
package com.fenvoro.app.ui.tools

import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm
import org.json.JSONArray

class MarketVm(repo: Repository) : LoadVm<Pair<Boolean, List<Product>>>(repo) {

    override suspend fun fetch(): Pair<Boolean, List<Product>> {
        val res = repo.products()
        // A missing or non-array data field yields an empty list, not an error.
        val arr = res.optJSONArray("data") ?: JSONArray()
        // An absent flag reads as false.
        val enabled = res.optBoolean("enabled")
        val items = (0 until arr.length()).map { Product.from(arr.getJSONObject(it)) }
        return Pair(enabled, items)
    }
}
