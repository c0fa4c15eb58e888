/*
 * Renders one muted bodyMedium text as card content. Its invoke is a ColumnScope extension, so the
 * caller's Column places it, and the class only holds the text.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.theme.LL

/** Card content showing a single muted note text. */
internal class ServiceSheetNoteContent(private val text: String) {
    @Composable
    operator fun ColumnScope.invoke() {
        androidx.compose.material3.Text(
            text,
            style = MaterialTheme.typography.bodyMedium,
            color = LL.extra.muted,
        )
    }
}
