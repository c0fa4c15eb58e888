/*
 * Renders one ticket message as a chat bubble inside a lazy list. The message's staff flag picks
 * its side, background, colors and sender label. The caller passes the whole list plus an index,
 * so the index must lie within items.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.TicketMessage
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient

@Composable
internal fun LazyItemScope.MessageItem(items: List<TicketMessage>, index: Int) {
    // An index outside items throws here, before anything is drawn.
    val m = items[index]
    // Staff messages sit on the left, the user's own on the right
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (m.staff) Arrangement.Start else Arrangement.End,
    ) {
        // Bubbles are capped at 300dp wide. Clip comes before the background so the fill takes the
        // rounded 18dp corners, and padding comes last so it insets the text rather than the fill.
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(18.dp))
                .then(if (m.staff) Modifier.background(LL.extra.card) else Modifier.background(brandGradient))
                .padding(12.dp),
        ) {
            // A staff message shows its author, or the support_team string when the author is
            // blank (empty or only whitespace). The user's own messages always show the you
            // string.
            Text(
                if (m.staff) m.author.takeIf { it.isNotBlank() } ?: stringResource(R.string.support_team) else stringResource(R.string.you),
                color = if (m.staff) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                m.body,
                color = if (m.staff) MaterialTheme.colorScheme.onSurface else Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
            // On the gradient, secondary lines use white at reduced alpha (0.85 for the label, 0.7
            // for the time) so they rank below the fully white body.
            Text(
                dateTime(m.createdAt),
                style = MaterialTheme.typography.bodySmall,
                color = if (m.staff) LL.extra.faint else Color.White.copy(alpha = 0.7f),
            )
        }
    }
}
