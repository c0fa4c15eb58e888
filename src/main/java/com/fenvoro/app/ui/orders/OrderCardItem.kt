/*
 * Draws a card that summarises one order in a lazy list item. It shows the placement date, the net
 * charge formatted by Money.format with the repository state, a refunded line when a refund
 * exists, and a status badge at the end of the row.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.theme.LL

internal class OrderCardItem(private val order: Order, private val repository: Repository) {
    @Composable
    fun LazyItemScope.Content() {
                    AppCard {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The weighted column takes all the width left after the badge, which
                            // keeps the badge at the row's end.
                            Column(Modifier.weight(1f)) {
                                Text(stringResource(R.string.placed_on, dateTime(order.createdAt)), style = MaterialTheme.typography.bodySmall, color = LL.extra.muted)
                                Text(Money.format(order.netCharge, repository.state), style = MaterialTheme.typography.headlineSmall)
                                // totalRefunded is a string, and a value that does not parse
                                // counts as 0.0 and hides the line; "0.00" shows nothing, while
                                // "12.50" shows the refund.
                                if ((order.totalRefunded.toDoubleOrNull() ?: 0.0) > 0.0) {
                                    Text(stringResource(R.string.refunded_amount, Money.format(order.totalRefunded, repository.state)), style = MaterialTheme.typography.bodySmall, color = LL.extra.success)
                                }
                            }
                            StatusBadge(order.status)
                        }
                    }
    }
}
