/*
 * Shows a confirmation dialog before a bulk send, stating the channel, recipient count, cost and
 * balance; cancelling or dismissing calls onDismiss, and only the send button calls onSend.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Money

@Composable
private fun ConfirmDialog(
    kind: String,
    count: Int,
    cost: String,
    balance: String,
    state: UiState,
    onDismiss: () -> Unit,
    onSend: () -> Unit,
) {
    val dismiss = onDismiss
    // Only a kind of exactly "sms" picks the SMS label; any other value, including "SMS", picks
    // the Viber label. Cost and balance arrive as raw strings and are formatted with state only
    // for display.
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(R.string.sms_confirm_title)) },
        text = {
            Text(
                stringResource(
                    R.string.sms_confirm_body,
                    stringResource(if (kind == "sms") R.string.recipients_sms else R.string.recipients_viber),
                    stringResource(R.string.recipients_on_numbers, count),
                    Money.format(cost, state),
                    Money.format(balance, state),
                )
            )
        },
        confirmButton = { TextButton(onClick = onSend) { Text(stringResource(R.string.sms_confirm_send)) } },
        dismissButton = {
            val onClick = dismiss
            TextButton(onClick = onClick) { Text(stringResource(R.string.action_cancel)) }
        },
    )
}
