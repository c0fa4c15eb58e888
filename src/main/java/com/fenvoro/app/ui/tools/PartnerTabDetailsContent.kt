/*
 * Shows one service's name, category, price, min–max range and partner commission, read from a
 * JSON object. The repository is used only for its state when formatting the commission.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

class PartnerTabDetailsContent(private val service: JSONObject, private val repository: Repository) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        Text(service.optString("name"), style = MaterialTheme.typography.titleSmall)
        Text(
            service.optString("category"),
            color = LL.extra.faint,
            style = MaterialTheme.typography.bodySmall
        )
        // When "package" is true, the " / 1K" suffix is left off. Otherwise the price reads as per
        // thousand.
        Kv(
            stringResource(R.string.wa_price),
            service.optString("price_per_1000") + if (service.optBoolean("package")) "" else " / 1K"
        )
        // optLong yields 0 for a missing or non-numeric key, so an absent bound is shown as
        // num(0).
        Kv(stringResource(R.string.min_max), listOf(num(service.optLong("min")), num(service.optLong("max"))).joinToString(" – "))
        // The price is shown as the raw string, while the commission goes through Money.format
        // with the repository's state.
        Kv(
            stringResource(R.string.wa_your_commission),
            Money.format(service.optString("commission_per_1000"), repository.state) + if (service.optBoolean("package")) "" else " / 1K"
        )
    }
}
