/*
 * Shows money in and money out side by side as two Kpi tiles in the success and danger colours,
 * each taking half the row width with a 10 dp gap between them.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

class RkOverviewStatsItem(
    private val fmt: (String) -> String,
    private val t: JSONObject
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The raw strings from t go straight to fmt, so a missing key hands fmt an empty
            // string.
            Kpi(stringResource(R.string.rk_in), fmt(t.optString("in")), LL.extra.success, Modifier.weight(1f))
            Kpi(stringResource(R.string.rk_out), fmt(t.optString("out")), LL.extra.danger, Modifier.weight(1f))
        }
    }
}
