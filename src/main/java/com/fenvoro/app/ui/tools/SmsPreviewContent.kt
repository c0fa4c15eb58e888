/*
 * Previews the message for the first recipient: it shows that recipient's phone number, then the
 * message passed through personalise with their name.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL

/** Shows the message as the first recipient will receive it. */
@Composable
internal fun ColumnScope.SmsPreviewContent(
    recipients: SnapshotStateList<Recipient>,
    message: MutableState<String>,
) {
    // The recipients list must not be empty, because first() throws on an empty one.
    Text(
        stringResource(R.string.sms_preview_for, recipients.first().phone),
        color = LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    Text(personalise(message.value, recipients.first().name))
}
