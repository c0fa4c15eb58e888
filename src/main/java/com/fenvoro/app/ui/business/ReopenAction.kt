/*
 * Moves one followup back to the "open" status in a coroutine; tick is incremented after the call
 * either way, so its readers see a change.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableIntState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ReopenAction(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val followup: JSONObject,
    private val tick: MutableIntState,
) : ActionNoArgs {
    override fun invoke() {
        // The increment waits for the request to return or throw; an absent id is sent as 0.
        scope.launch {
            // Failures are ignored; the list is refreshed either way.
            runCatching { repo.followupStatus(followup.optLong("id"), "open") }
            tick.intValue = tick.intValue + 1
        }
    }
}
