package com.fenvoro.app.ui.profile

/** Key of the item at an index. */
private class ItemKeyAt<out T>(
	private val key: Function1<T, Any>,
	private val items: List<T>,
) : Function1<Int, Any> {
	/**
	 * The index must be within items, or the lookup throws.
	 */
	override fun invoke(index: Int): Any = key(items[index])
}
