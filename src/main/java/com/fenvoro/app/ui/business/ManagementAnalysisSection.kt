/*
 * Shows the details object's "analysis" block. If that key is missing or is not a JSON object,
 * nothing is drawn.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.json.JSONObject

class ManagementAnalysisSection(private val details: JSONObject) {
    @Composable operator fun invoke(it: LazyItemScope) { details.optJSONObject("analysis")?.let { analysis -> MgAnalysis(analysis) } }
}
