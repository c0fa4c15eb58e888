/*
 * Draws a bordered health-score card with a ring gauge on the left and a title, explanation and
 * optional forecast on the right. The score fills the ring as a fraction of 100 in colour c, with
 * the number in its centre over "/100". A null score gives an empty ring and a dash. The forecast
 * line comes from the "projection" object of s and is coloured by the sign of its net value.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

/**
 * Converts a score out of 100 to the indicator's progress fraction; null becomes 0, so 73 gives
 * 0.73 and null gives 0.0.
 */
private fun Int?.toFrac(): Float = ((this ?: 0).toFloat() / 100f)

@Composable
internal fun InsightScoreContent(
    score: Int?,
    c: Color,
    s: JSONObject,
    fmt: (String) -> String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, LL.extra.border, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(84.dp), contentAlignment = Alignment.Center) {
            // Progress is passed as a lambda, so it is read when the ring is drawn. A butt cap
            // with zero gap makes the arc end flat and meet the track directly.
            CircularProgressIndicator(
                progress = { score.toFrac() },
                modifier = Modifier.fillMaxSize(),
                color = c,
                strokeWidth = 7.dp,
                trackColor = LL.extra.border,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(score?.toString() ?: "—", color = c, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text("/100", color = LL.extra.muted, style = MaterialTheme.typography.labelSmall)
            }
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.an_health), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.an_health_body), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
            // net is parsed only to pick the colour, while the text shows fmt applied to the raw
            // string. A missing or unparsable value counts as 0.0 and takes the success colour, so
            // "-12.5" is shown in danger and "" in success.
            s.optJSONObject("projection")?.let { pr ->
                val net = pr.optString("net").toDoubleOrNull() ?: 0.0
                val proj = "${stringResource(R.string.an_forecast)}: ${fmt(pr.optString("net"))}"
                Text(
                    proj,
                    color = if (net >= 0) LL.extra.success else LL.extra.danger,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
