/*
 * Renders the "included" section of a lazy list item: a section label, then one check line per
 * string in the list, stacked in list order and aligned to the start edge.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R

class IncludedItemsSection(private val included: List<String>) {
    @Composable operator fun invoke(it: LazyItemScope) {
        SectionLabel(stringResource(R.string.mg_included), Modifier.padding(top = 22.dp, bottom = 8.dp))
        // An empty list still shows the label, with an empty column below it. Duplicate strings
        // each get their own line.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) { included.forEach { CheckLine(it) } }
    }
}
