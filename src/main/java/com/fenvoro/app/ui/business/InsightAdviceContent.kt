/*
 * Passes the "insights" array of s through objs to AdviceList.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.Composable
import org.json.JSONObject

@Composable
internal fun InsightAdviceContent(
    s: JSONObject,
) {
    AdviceList(objs(s.optJSONArray("insights")))
}
