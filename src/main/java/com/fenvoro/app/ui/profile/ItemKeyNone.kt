package com.fenvoro.app.ui.profile

/**  Default content type: none for every item.  */
private object ItemKeyNone : Function1<Any, Nothing?> {
	/**
	 * Returns null for every item, so all items share one content type.
	 */
	override fun invoke(item: Any): Nothing? = null
}
