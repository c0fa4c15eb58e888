/*
 * Shows a card inviting the user to allow notifications, as a lazy-list item: a top row with icon,
 * title and body text, then a row of two buttons. Dismissing records the choice in the repository
 * session and tells the caller. Enabling hands the permission request to the caller's launcher,
 * whose Boolean result is handled wherever that launcher was created.
 */
package com.fenvoro.app.ui.home

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.theme.LL

/** The notification‑permission opt‑in card. */
@Composable
internal fun LazyItemScope.NotificationPrompt(
    repository: Repository,
    permission: ManagedActivityResultLauncher<String, Boolean>,
    onDismiss: () -> Unit,
) = AppCard {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description makes accessibility services skip the icon; the title beside
        // it is what gets read.
        Icon(Icons.Outlined.NotificationsActive, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        // Weight 1f gives the text column all width left after the icon and gap, so long strings
        // wrap instead of widening the row.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.notif_card_title), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.notif_card_body), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        }
    }
    // Arrangement.End pushes both buttons to the right edge, with the dismiss button before the
    // enable button.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Sets both the session flag and the caller's state (onDismiss), so the stored state and
        // the screen state agree.
        TextButton(onClick = {
            repository.session.notificationPromptShown = true
            onDismiss()
        }) { Text(stringResource(R.string.not_now)) }
        // Only requests the permission: it neither sets the session flag nor calls onDismiss, so
        // whether the card goes away depends on the launcher owner's handling of the result.
        TextButton(onClick = { permission.launch(Manifest.permission.POST_NOTIFICATIONS) }) {
            Text(stringResource(R.string.turn_on))
        }
    }
}
