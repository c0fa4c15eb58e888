/*
 * Turns a list index into its item's content type by applying the wrapped function.
 */
package com.fenvoro.app.ui.business

import org.json.JSONObject

class RecordsItemContentType(private val contentType: (Any?) -> Any?, private val items: List<JSONObject>) : (Int) -> Any? {
	override fun invoke(index: Int) =
		contentType.invoke(items[index])
}
