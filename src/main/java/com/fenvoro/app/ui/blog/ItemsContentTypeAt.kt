package com.fenvoro.app.ui.blog

// Maps a list index to the content type of the item at that index.
private fun ((Any?) -> Any?).contentTypeAt(items: List<Any?>): (Int) -> Any? = { i -> this(items[i]) }
