package com.fenvoro.app.ui.blog

// Maps a list index to the key of the item at that index.
private fun ((Any?) -> Any?).keyAt(items: List<Any?>): (Int) -> Any? = { i -> this(items[i]) }
