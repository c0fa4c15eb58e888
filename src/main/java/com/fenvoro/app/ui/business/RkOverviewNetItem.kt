/*
 * Shows the net result as a full-width Kpi tile in the primary colour, titled profit or loss, with
 * the margin percentage as its second line.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import org.json.JSONObject

class RkOverviewNetItem(
    private val net: Double,
    private val fmt: (String) -> String,
    private val t: JSONObject
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        // The title follows the numeric net, so a net of exactly zero is labelled profit, while
        // the shown amount and margin are raw strings read from t.
        Kpi(stringResource(if (net >= 0) R.string.rk_profit else R.string.rk_loss), fmt(t.optString("net")), MaterialTheme.colorScheme.primary, Modifier.fillMaxWidth(), stringResource(R.string.rk_margin, t.optString("margin_percent")))
    }
}
