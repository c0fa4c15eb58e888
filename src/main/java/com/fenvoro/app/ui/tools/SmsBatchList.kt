/*
 * Renders a list of SMS batches from a JSON array, one padded block per entry, inside the caller's
 * column. Each block has a row with the recipient count and the formatted cost. Below it are up to
 * two lines of the message, then the creation time joined to the sent, pending and failed counts.
 * The cost format depends on repo.state.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.theme.LL
import org.json.JSONArray

/** One row per batch with its recipient count, cost, message and delivery counts. */
@Composable
internal fun ColumnScope.SmsBatchList(
    batches: JSONArray,
    repo: Repository,
) {
    // The loop indexes by position because JSONArray is not iterable, so an empty array draws
    // nothing.
    for (i in 0 until batches.length()) {
        val batch = batches.getJSONObject(i)
        // The divider goes only between entries, so three batches get two dividers.
        if (i > 0) Divider()
        Column(Modifier.padding(14.dp)) {
            Row {
                Text(
                    stringResource(R.string.sms_batch_recipients, batch.optInt("recipients")),
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(Money.format(batch.optString("cost"), repo.state))
            }
            Text(
                batch.optString("message"),
                color = LL.extra.muted,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
            // Missing counts read as 0 through optInt, so a batch without them shows zeros rather
            // than failing.
            Text(
                dateTime(batch.optString("created_at")) + " \u00b7 " + stringResource(
                    R.string.sms_batch_status,
                    batch.optInt("sent"),
                    batch.optInt("pending"),
                    batch.optInt("failed"),
                ),
                color = LL.extra.faint,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
