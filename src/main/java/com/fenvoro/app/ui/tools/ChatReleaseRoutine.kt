/*
 * Calls waRelease on the repository for one chat id and publishes the result to shared state. Any
 * failure shows its API message in a snackbar.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class ChatReleaseRoutine(
    private val repository: Repository,
    private val id: Long,
    private val data: MutableState<JSONObject?>,
    private val snackbar: SnackbarHostState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val chat = repository.waRelease(this.id)
            // Reached only when the call returns, so a failure keeps the previous chat shown.
            this.data.value = chat
        } catch (e: Throwable) { this.snackbar.showSnackbar(e.asApi().message) }
    }
}
