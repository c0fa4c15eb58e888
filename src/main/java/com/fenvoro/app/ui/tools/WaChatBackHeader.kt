/*
 * Launches the shared load helper from a refresh button in the provided coroutine scope, writing
 * results into the given chat data and error states.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Header action that reloads the chat. */
internal class WaChatBackHeader(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val id: Long,
    private val data: MutableState<JSONObject?>,
    private val err: MutableState<String?>,
) {
    @Composable
    operator fun invoke(header: RowScope) {
        // The load runs in the constructor-supplied scope, so each click starts a new independent
        // load, and repeated taps can overlap.
        IconButton(onClick = { scope.launch { load(repo, id, data, err) } }) {
            Icon(Icons.Default.Refresh, contentDescription = null)
        }
    }
}
