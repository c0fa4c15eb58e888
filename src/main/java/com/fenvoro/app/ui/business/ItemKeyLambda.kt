/*
 * Maps a list index to that item's key through the wrapped key function.
 */
package com.fenvoro.app.ui.business

import org.json.JSONObject

class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<JSONObject>) : (Int) -> Any {
	override fun invoke(index: Int) =
		key.invoke(items[index])
}
