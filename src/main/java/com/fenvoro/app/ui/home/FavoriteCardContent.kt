/*
 * Lays out the body of one favourite card: the service logo at 36 dp, a text column with the
 * favourite's name and its order count, and a trailing arrow. An instance is built for each
 * favourite and called as a function inside a card's column content, which is how
 * FavoriteItemContent uses it.
 */
package com.fenvoro.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.theme.LL

internal class FavoriteCardContent(private val favorite: Favorite) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ServiceLogo(favorite.logoUrl, favorite.platform, favorite.category, 36.dp)
            // Weight 1f gives the text column all the width left after the fixed-size logo and
            // arrow, so a long name wraps to two lines and then ellipsizes instead of pushing the
            // arrow off the card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = favorite.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    text = stringResource(R.string.ordered_times, favorite.times),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // A null content description marks the arrow as decorative for accessibility, and the
            // auto-mirrored icon flips in right-to-left layouts.
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
