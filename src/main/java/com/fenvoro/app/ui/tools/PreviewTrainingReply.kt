/*
 * Requests a preview reply for a training message. On success it appends the user turn, then the
 * reply with its handover flag, to vm.chat and clears the input. A failure only shows a snackbar,
 * and the asking flag is reset either way.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.jsonOf
import com.fenvoro.app.ui.asApi

internal suspend fun previewTrainingReply(
    vm: WaTrainingVm,
    repo: Repository,
    message: String,
    snackbar: SnackbarHostState,
    msgState: MutableState<String>,
    askingState: MutableState<Boolean>,
) {
    try {
        // History is built before the new turn is added, so the message is sent only as the
        // separate argument.
        val history = vm.chat.map { jsonOf("role" to it.first, "content" to it.second) }
        val r = repo.waPreview(message, org.json.JSONArray(history))
        vm.chat.add(Triple("user", message, false))
        vm.chat.add(Triple("assistant", r.optString("reply"), r.optBoolean("handover")))
        msgState.value = ""
    } catch (e: Throwable) {
        snackbar.showSnackbar(e.asApi().message)
    } finally { askingState.value = false }
}
