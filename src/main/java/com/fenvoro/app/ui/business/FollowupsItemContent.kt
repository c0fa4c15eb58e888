/*
 * Wraps one follow-up card body in an AppCard, passing every argument through unchanged, and adds
 * no logic of its own.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
internal fun FollowupsItemContent(
    f: JSONObject,
    fmt: (String) -> String,
    scope: CoroutineScope,
    repo: Repository,
    tick: MutableIntState,
) {
    AppCard {
        FollowupCardContent(f, fmt, scope, repo, tick)
    }
}
