/*
 * Lays out one cart line as a row of logo, name with link host and quantity, and a formatted
 * charge, followed by error banners and a right-aligned edit/remove row. Values from the quote
 * object ql win over the line's own billable and preview charge when present. Editing works by
 * writing the line into the shared editing state, while removal goes through the cart view model.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.components.hostOf
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL

import org.json.JSONObject

/** Card content for one cart line: logo, name, link host with billable quantity, charge,
 *  error banners and the edit/remove buttons. */
@Composable
internal fun CheckoutLineContent(
    line: CartLine,
    ql: JSONObject?,
    errs: List<String>,
    cart: CartVm,
    repo: Repository,
    editing: MutableState<CartLine?>,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        ServiceLogo(line.service.logoUrl, line.service.platform, line.service.category, 40.dp)
        // Weight 1 gives the name column the space left after the logo and the charge, so long
        // names ellipsize instead of pushing the charge off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(line.service.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // A blank link skips this row, leaving only the name.
            if (line.link.isNotBlank()) Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Link,
                    null,
                    modifier = Modifier.size(14.dp),
                    tint = LL.extra.faint)
                // Quantity falls back to line.billable when ql is null or lacks billable_quantity;
                // e.g. a null quote with billable 1500 shows num(1500).
                Text(
                    " ${hostOf(line.link)} · ${num(ql?.optLong("billable_quantity", line.billable) ?: line.billable)}",
                    color = LL.extra.muted,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall)
            }
        }

        // Charge from the quote when it has one, else the preview charge.
        Text(Money.format(ql?.optString("charge")?.takeIf { it.length > 0 } ?: line.previewCharge.toString(),
            repo.state),
            style = MaterialTheme.typography.titleSmall)
    }

    // One danger banner per error.
    for (m in errs) {
        // The spacer comes before each banner, so an empty errs list adds no gap.
        Spacer(Modifier.height(8.dp))
        InfoBanner(m, tone = "danger")
    }

    // EditLineAction only sets the editing state, and RemoveLineAction removes by line id.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        EditLineAction(line, editing)
        RemoveLineAction(line, cart)
    }
}
