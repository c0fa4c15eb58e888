/*
 * Renders one partner order row as a two-part line. A left column holds the reference and service
 * title, plus a detail line with quantity, currency and amount, date and, when present, the
 * customer. A status pill sits on the right. All values are read directly from the given
 * JSONObject.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

@Composable
internal fun ColumnScope.PartnerWithdrawalRow(
    row: JSONObject,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // The title is truncated with an ellipsis after two lines so long service names don't
            // push the pill off the row.
            Text(
                row.optString("ref") + " \u00b7 " + row.optString("service"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            // A missing "quantity" reads as 0 through optLong. The amount is shown as the raw
            // string after the currency code, with no Money.format step. The customer part, with
            // its leading separator, is appended only when s returns non-null, so the line never
            // ends with a dangling "·".
            val formattedAmount = "${num(row.optLong("quantity"))} \u00b7 ${row.optString("currency")} ${
                row.optString("amount")
            } \u00b7 ${
                dateTime(s(row, "created_at"))
            }${
                s(row, "customer")?.let { " \u00b7 $it" } ?: ""
            }"
            Text(
                formattedAmount,
                color = LL.extra.faint,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        val status = row.optString("status")
        StatusPill(status)
    }
}
