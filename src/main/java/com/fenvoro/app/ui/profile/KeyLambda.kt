package com.fenvoro.app.ui.profile

import com.fenvoro.app.data.ApiKey

// Maps a list index to the key of the item at that index
class KeyLambda(private val key: (ApiKey) -> Any, private val items: List<ApiKey>) : (Int) -> Any {
    /**
     * index must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
