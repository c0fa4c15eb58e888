package com.fenvoro.app.ui.profile

/** Content type of the item at an index. */
private class ItemContentTypeAt<out T>(
	private val contentType: Function1<T, Any?>,
	private val items: List<T>,
) : Function1<Int, Any?> {
	/**
	 * The index must be within items, or the lookup throws.
	 */
	override fun invoke(index: Int): Any? = contentType(items[index])
}
