/*
 * Shows the shared recipient list as wrapping chips; because the list is snapshot state, removing
 * a chip changes the list every other reader sees and triggers recomposition.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R

/** The added-recipient chips (at most 60 shown); tapping a chip removes that recipient. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RecipientChips(recipients: SnapshotStateList<Recipient>) {
    FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Only the first 60 get a chip: with 75 recipients, 15 stay in the list and are sent to
        // but can't be removed from this view.
        recipients.take(60).forEach { r ->
            val removeThis: () -> Unit = { recipients.remove(r) }
            // Tapping removes the first entry equal to r. The label is "name · phone" when the
            // name is non-blank, otherwise the phone alone.
            InputChip(
                selected = false,
                onClick = removeThis,
                label = { Text(if (r.name.isNotBlank()) "${r.name} · ${r.phone}" else r.phone, maxLines = 1) },
                trailingIcon = { Icon(Icons.Filled.Close, stringResource(R.string.remove), Modifier.size(16.dp)) },
            )
        }
    }
}
