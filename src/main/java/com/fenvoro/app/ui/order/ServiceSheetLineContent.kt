/*
 * Renders the charge row of a service sheet card inside the caller's Column. It reads the cart
 * line's billable quantity and previewCharge, the service's rate and pricing mode, and the
 * repository state that Money.format uses. The left column explains the charge, and the right text
 * shows the previewed amount.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL

/** Charge card of the service sheet: quantity times rate on the left, the previewed total on the right. */
internal class ServiceSheetLineContent(
    private val line: CartLine,
    private val repository: Repository,
    private val service: Service,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label column all the remaining width, so the total text stays
            // at the end of the row.
            Column(Modifier.weight(1f)) {
                androidx.compose.material3.Text(
                    stringResource(R.string.charge),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The prompt replaces the formula only when billable is zero or less and the
                // service is priced per 1000. Per-order services always show the formula, even
                // with a billable of 0. For example, billable 2500 on a per-1000 service renders
                // num(2500), then ×, then the formatted rate and the per-1000 label.
                androidx.compose.material3.Text(
                    if (line.billable <= 0 && !service.perOrder) stringResource(R.string.enter_quantity) else "${num(line.billable)} × ${Money.format(service.rate, repository.state)} ${stringResource(if (service.perOrder) R.string.per_order else R.string.per_1000)}",
                    color = LL.extra.faint,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The total is previewCharge as stored on the line. It is turned into a string for
            // Money.format and is not recomputed from the quantity and rate shown on the left.
            androidx.compose.material3.Text(
                Money.format(line.previewCharge.toString(), repository.state),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
