package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.theme.LL

@Composable
internal fun CheckoutRow(item: CheckoutItem, repo: Repository) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.SemiBold)
            // The period line is left out entirely when item.period is null.
            item.period?.let { Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall) }
        }
        // repo.state is passed along with the price so the amount can be formatted.
        Text(
            Money.format(item.price, repo.state),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
    // At most the first five lines are listed; any beyond that are not shown.
    item.lines.take(5).forEach { line -> CheckLine(line) }
}
