/*
 * Draws the report at the given lazy list index. It flags whether that report is the last one and
 * hands link opening to the URI handler.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import org.json.JSONObject

class ReportItemsBuilder(private val reports: List<JSONObject>, private val uri: UriHandler) {
    @Composable operator fun invoke(item: LazyItemScope, index: Int) {
        // runCatching drops any exception from openUri, so a link that can't be opened does
        // nothing.
        ReportItem(reports[index], index == reports.lastIndex, { l -> runCatching { uri.openUri(l) } })
    }
}
