/*
 * Renders one row of a lazy conversation list from the JSON object at the given index. The row
 * shows a title, a phone-and-time line and an optional preview, and a tap navigates to that
 * conversation's chat route. The row keeps no state of its own.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

/**
 * One conversation row: name/phone + handover pill, last-activity + preview,
 * and a divider beneath. Tapping opens the chat.
 */
class ConversationsTabItem(
    private val list: List<JSONObject>,
    private val nav: NavController,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // This throws if index is outside the list, so the caller's item count must match this
        // list.
        val c = list[index]
        // A missing or non-numeric id reads as 0, which gives the route wa-chat/0.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable { nav.navigate("wa-chat/${c.optLong("id")}") }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Name/phone + optional handover pill.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Falls back to the phone, and to an empty string when the phone is missing too.
                Text(
                    s(c, "name") ?: c.optString("phone"),
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
                // The pill appears only when handover is true; a missing key reads as false.
                if (c.optBoolean("handover")) StatusPill("you")
            }
            // Phone + relative last-activity.
            Text(
                c.optString("phone") +
                    (s(c, "last_at")?.let { " · " + ago(it) } ?: ""),
                color = LL.extra.faint,
                style = MaterialTheme.typography.bodySmall,
            )
            s(c, "last_message")?.let {
                Text(
                    it,
                    color = LL.extra.muted,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The divider sits outside the Column, so it is not part of the tappable area.
        Divider()
    }
}
