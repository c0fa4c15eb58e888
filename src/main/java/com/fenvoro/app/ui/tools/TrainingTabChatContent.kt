/*
 * Renders a test chat for training replies: a hint when the conversation is empty, one bubble per
 * chat entry, a spinner while a reply is pending, and an input row with a send button. The input
 * text and the asking flag are MutableStates passed in, so the caller owns them and this class
 * only reads and writes them. Sending trims the input, sets asking, and launches
 * previewTrainingReply in the given scope, which then handles the input and the flag.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrainingTabChatContent(
    private val vm: WaTrainingVm,
    private val asking: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val snackbar: SnackbarHostState,
    private val msg: MutableState<String>,
) {
    @Composable
    fun ColumnScope.invoke() {
        if (vm.chat.isEmpty()) Text(
            stringResource(R.string.wa_test_hint),
            color = LL.extra.muted,
            style = MaterialTheme.typography.bodySmall,
        )
        // Each entry destructures as role, text and handover; any role other than "assistant" is
        // labelled as the customer, and a handover flag adds a badge to that bubble.
        vm.chat.forEach { (role, text, handover) ->
            val fromAi = role == "assistant"
            val label = if (fromAi) stringResource(R.string.wa_assistant)
                        else stringResource(R.string.wa_customer)
            val badge = if (handover) stringResource(R.string.wa_would_handover) else null
            Bubble(fromAi, label, text, badge)
        }
        if (asking.value) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the field take all the width left beside the send button.
            Field(msg.value, { updateInput(it) }, stringResource(R.string.wa_test_ph), Modifier.weight(1f))
            IconButton(
                onClick = { sendMessage() },
                enabled = !asking.value && msg.value.isNotBlank(),
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.send))
            }
        }
    }

    private fun updateInput(it: String) {
        msg.value = it
    }

    // Sends the trimmed message; blank input is ignored.
    private fun sendMessage() {
        val text = msg.value.trim()
        if (text.isEmpty()) return
        // Set before launching so the send button is disabled on the next recomposition.
        asking.value = true
        // previewTrainingReply clears the input only after a successful ask, so a failed message
        // stays in the field for another try, and it always ends asking.
        scope.launch { previewTrainingReply(vm, repo, text, snackbar, msg, asking) }
    }
}
