/*
 * Shows the account's start and expiry dates as one bold line, "start – end", with each date
 * passed through shortDate.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.json.JSONObject

@Composable internal fun AccountPeriodText(a: JSONObject) {
    val period = "${a.s("starts_at").shortDate()} – ${a.s("expires_at").shortDate()}"
    Text(period, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
}
