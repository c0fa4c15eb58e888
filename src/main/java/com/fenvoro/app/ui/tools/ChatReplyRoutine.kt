/*
 * Sends the trimmed draft for one chat via waReply, shows the returned chat, and reports failures
 * in a snackbar.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class ChatReplyRoutine(
    private val repository: Repository,
    private val id: Long,
    private val snackbar: SnackbarHostState,
    private val reply: MutableState<String>,
    private val data: MutableState<JSONObject?>,
    private val busy: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The finally block resets busy on success, failure or cancellation, so busy never stays
        // true after this call ends.
        try {
            val chat = repository.waReply(this.id, this.reply.value.trim())
            this.data.value = chat
            // Cleared only after success, so a failed send keeps the typed text for a retry.
            this.reply.value = ""
        } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message) }
        finally { this.busy.value = false }
    }
}
