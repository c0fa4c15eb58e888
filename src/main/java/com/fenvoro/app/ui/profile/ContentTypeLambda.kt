package com.fenvoro.app.ui.profile

import com.fenvoro.app.data.ApiKey

// Maps a list index to the content type of the item at that index
class ContentTypeLambda(private val contentType: (ApiKey) -> Any?, private val items: List<ApiKey>) : (Int) -> Any? {
    /**
     * A null from contentType passes through unchanged; index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
