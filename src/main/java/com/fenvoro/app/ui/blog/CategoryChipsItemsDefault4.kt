/*
 * Renders one filter chip per category in a lazy list. The index picks a category from items, and
 * the chip shows as selected when its name equals selected. A click passes onPick and that
 * category to CategoryChipsOnClick.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.BlogCategory

/** `itemContent` lambda for `CategoryChips`'s lazy `items()` call. */
class CategoryChipsItemsDefault4(
    private val items: List<BlogCategory>,
    private val selected: String?,
    private val onPick: (BlogCategory?) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // The index comes from the matching lazy items() call, so items must be that same list or
        // this lookup can go out of bounds.
        val c = items[index]
        // Selection is compared by name, so categories that share a name show as selected
        // together.
        FilterChip(
            selected = selected == c.name,
            onClick = { CategoryChipsOnClick(onPick, c) },
            label = { CategoryChipsLabel(c) },
        )
    }
}
