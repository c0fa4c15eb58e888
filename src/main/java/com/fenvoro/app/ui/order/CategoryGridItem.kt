/*
 * Adds one grid cell per category to a lazy grid. Each cell is a clickable card that shows the
 * logo, the name and a pluralized service count, and a tap passes that category to the caller's
 * callback.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenvoro.app.R
import com.fenvoro.app.data.Category
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.theme.LL

/** One card per category; tapping a card hands the category to [onPick]. */
internal fun LazyGridScope.categoryGridItems(
    items: List<Category>,
    onPick: (Category) -> Unit,
) {
    // No key is passed, so the grid tracks cells by their list position.
    items(items) { cat ->
        AppCard(onClick = { onPick(cat) }, padding = 14.dp) {
            ServiceLogo(cat.logoUrl, cat.platform, cat.name, size = 44.dp)
            Spacer(Modifier.height(10.dp))
            // The fixed 40dp height and the two-line cap give every name block the same size, so
            // cards line up.
            Text(
                text = cat.name,
                modifier = Modifier.height(40.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // serviceCount is passed twice: once to choose the plural form and once as the format
            // argument (in English, 1 picks the "one" form and 5 the "other" form).
            Text(
                text = pluralStringResource(R.plurals.services_count, cat.serviceCount, cat.serviceCount),
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
