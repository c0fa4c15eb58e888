/*
 * Renders one article block per lazy-list index, wrapping BlockView in a 20dp horizontal margin.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.Block

// Dettaglio articolo: ogni blocco è un item della lista, con margini orizzontali.

private class BlockItemContent(
    private val items: List<Block>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie inside items, so the item count the caller gives the list has to
        // match this list's size.
        val block = items[index]
        Box(
            modifier = Modifier.padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) { BlockView(block) }
    }
}
