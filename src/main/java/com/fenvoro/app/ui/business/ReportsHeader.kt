/*
 * Header for a report list: the report count in bold, followed on the same row by a
 * primary-coloured "new" label with the unread count.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenvoro.app.R
import org.json.JSONObject

@Composable internal fun ReportsHeader(reports: List<JSONObject>, unread: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(reports.size.toString(), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
        // Zero or negative unread hides the label; the two leading spaces separate it from the
        // count.
        if (unread > 0) Text(
            "  " + stringResource(R.string.mg_new_reports, unread),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
