/*
 * Deletes one followup in a coroutine, then increments tick so readers of that Compose state see a
 * change, whether or not the delete succeeded.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableIntState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class DeleteFollowupAction(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val followup: JSONObject,
    private val tick: MutableIntState,
) : ActionNoArgs {
    override fun invoke() {
        // Returns at once; optLong turns a missing id into 0.
        scope.launch {
            // Failures are ignored; the list is refreshed either way.
            runCatching { repo.deleteFollowup(followup.optLong("id")) }
            tick.intValue = tick.intValue + 1
        }
    }
}
