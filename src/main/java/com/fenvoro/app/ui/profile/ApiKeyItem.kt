/*
 * Renders the API key at a lazy-list index inside a card, handing every card the same revoke state
 * holder.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.ApiKey
import com.fenvoro.app.ui.components.AppCard

class ApiKeyItem(private val items: List<ApiKey>, private val revokeState: MutableState<ApiKey?>) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items, or this lookup throws.
        val key = items[index]
        AppCard(padding = 12.dp) { ApiKeyCardContent(key, revokeState) }
    }
}
