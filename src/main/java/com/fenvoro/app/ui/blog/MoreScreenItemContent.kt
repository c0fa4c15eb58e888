/*
 * Draws one card with four rows for about, contact, privacy and terms. Each row has a
 * primary-tinted leading icon, a trailing arrow, and a click that navigates to the page route for
 * its key. The terms icon is a hand-built vector held in a lazy file-level value, so it is built
 * once and shared across compositions. A divider goes before every row except the first.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.ListRow

/** Outlined gavel icon for the "terms" row, built once on first use. */
private val gavelIcon: ImageVector by lazy {
    // materialIcon builds a vector icon on a 24 by 24 viewport, and the path below is its only
    // filled shape.
    materialIcon(name = "Outlined.Gavel") {
        materialPath {
            // There are four closed subpaths, each started by moveTo and ended by close. Relative
            // steps are offsets from the current point; for example, starting at (1,21), going
            // right 12 and then down 2 reaches (13,23).
            moveTo(1.0f, 21.0f); horizontalLineToRelative(12.0f); verticalLineToRelative(2.0f); horizontalLineTo(1.0f)
            verticalLineToRelative(-2.0f)
            close()
            moveTo(5.24f, 8.07f); lineToRelative(2.83f, -2.83f); lineToRelative(14.14f, 14.14f)
            lineToRelative(-2.83f, 2.83f); lineTo(5.24f, 8.07f)
            close()
            moveTo(12.32f, 1.0f); lineToRelative(5.66f, 5.66f); lineToRelative(-2.83f, 2.83f)
            lineToRelative(-5.66f, -5.66f); lineTo(12.32f, 1.0f)
            close()
            moveTo(3.83f, 9.48f); lineToRelative(5.66f, 5.66f); lineToRelative(-2.83f, 2.83f)
            lineTo(1.0f, 12.31f); lineToRelative(2.83f, -2.83f)
            close()
        }
    }
}

/** `itemContent` lambda for `MoreScreen`'s lazy list `item {}` call. */
private class MoreScreenItemContent(
    private val nav: NavController,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // k is the key passed straight to Routes.page, labelRes is the string resource for the row
        // title, and icon is the leading image.
        data class LegalLine(val k: String, val labelRes: Int, val icon: ImageVector)
        AppCard(padding = 0.dp) {
            /**
             * The list is rebuilt on each composition, and its order sets the display order. The
             * index i exists only to skip the divider before the first row.
             */
            listOf(
                LegalLine("about", R.string.blog_about, Icons.Outlined.Info),
                LegalLine("contact", R.string.blog_contact, Icons.Outlined.Mail),
                LegalLine("privacy", R.string.blog_privacy, Icons.Outlined.PrivacyTip),
                LegalLine("terms", R.string.blog_terms, gavelIcon),
            ).forEachIndexed { i, line ->
                if (i > 0) Divider()
                // stringResource looks up the label during composition, so the title follows the
                // current resource configuration.
                ListRow(
                    title = stringResource(line.labelRes),
                    leading = {
                        Icon(
                            line.icon,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    },
                    trailing = {
                        Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null)
                    },
                    onClick = { nav.navigate(Routes.page(line.k)) },
                )
            }
        }
    }
}
