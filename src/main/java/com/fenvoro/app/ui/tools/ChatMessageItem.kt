/*
 * Renders the message at a lazy-list index as a bubble, built from its JSON direction, sender,
 * timestamp, body and error fields.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.ui.components.dateTime
import org.json.JSONObject

internal class ChatMessageItem(
    private val msgs: List<JSONObject>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) { msgs[index].let { msg ->
                            val mine = msg.optString("direction") == "out"
                            val who = senderLabel(msg.optString("sender"))
                            val meta = "$who · ${dateTime(s(msg, "created_at"))}"
                            Bubble(mine, meta, msg.optString("body"), null, s(msg, "error"))
                        } }
}
