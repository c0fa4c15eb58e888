/*
 * Draws a thin rounded bar of the days left out of total, but only for an "active" status; any
 * other status draws nothing.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

@Composable internal fun DaysLeftProgress(status: String, a: JSONObject, total: Int) {
    if (status == "active")
        LinearProgressIndicator(
            progress = { (a.optInt("days_left").toFloat() / total).coerceIn(0.02f, 1f) },
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp).height(4.dp).clip(RoundedCornerShape(99.dp)),
            trackColor = LL.extra.border,
        )
}
