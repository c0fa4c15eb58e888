/*
 * Two filter chips switch a caller-owned status between "open" and "done"; writing that state is
 * the composable's only output.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R

/** Status selector (open / done). */
@Composable
internal fun LazyItemScope.RkFollowupsItem(
    status: MutableState<String>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each pair maps the stored status key to the label resource shown on its chip.
        for (option in listOf("open" to R.string.rk_followups, "done" to R.string.rk_done)) {
            val (key, label) = option
            // A chip is highlighted only when status matches its key exactly, so any other value
            // leaves both unselected.
            val selected = status.value == key
            // Remembered per status and key, the click lambda keeps its identity across
            // recompositions.
            val select = remember(status, key) { { status.value = key } }
            FilterChip(
                selected = selected,
                onClick = select,
                label = { Text(stringResource(label)) },
            )
        }
    }
}
