/*
 * Lays out the quick actions in one full-width row, where every shortcut gets an equal share of
 * width whether it is shown or not.
 */
package com.fenvoro.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The quick-action row; a hidden shortcut keeps its slot as an empty spacer. */
@Composable
internal fun LazyItemScope.ShortcutRow(
    shortcuts: List<Shortcut>,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // List order is left-to-right screen order; an empty list gives an empty row.
        for (shortcut in shortcuts) {
            if (shortcut.visible) {
                QuickAction(
                    shortcut.icon,
                    stringResource(shortcut.label),
                    Modifier.weight(1f),
                    shortcut.onClick,
                )
            } else {
                // Same weight as a visible action, so hiding one leaves a gap instead of widening
                // the rest: with 4 shortcuts and 1 hidden, each visible one still gets a quarter
                // of the width after three 10 dp gaps.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
