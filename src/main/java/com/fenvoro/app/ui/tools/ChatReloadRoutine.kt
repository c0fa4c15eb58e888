/*
 * Wraps the shared load helper so that a chat reload can be invoked with the id and the data and
 * error states captured at construction.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class ChatReloadRoutine(
    private val repository: Repository,
    private val id: Long,
    private val data: MutableState<JSONObject?>,
    private val error: MutableState<String?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) = load(repository, id, data, error)
}
