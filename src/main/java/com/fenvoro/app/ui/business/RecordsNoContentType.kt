/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.fenvoro.app.ui.business

object RecordsNoContentType : (Any?) -> Nothing? {
	override fun invoke(it: Any?) = null
}
