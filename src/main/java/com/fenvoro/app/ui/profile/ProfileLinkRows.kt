/*
 * Shows up to two link rows, privacy policy then terms, each only when cfg.links holds a value
 * under its key; a click opens that value through the UriHandler.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Description
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.AppConfigData

internal class ProfileLinkRows(
    private val cfg: AppConfigData,
    private val item: LazyItemScope,
    private val uri: UriHandler,
) {
    @Composable
    operator fun invoke() {
        // A missing key gives null, which leaves the row out; the non-null value is what the click
        // lambda opens.
        val privacy = cfg.links.get("privacy")
        if (privacy != null) {
            Row_(
                Icons.Outlined.PrivacyTip, stringResource(AppResources.string.privacy_policy),
                null, false,
                // Failures to open the link are ignored.
                { runCatching { uri.openUri(privacy) } })
        }
        // Terms follows the same rule, and an exception from openUri is likewise swallowed by
        // runCatching.
        val terms = cfg.links.get("terms")
        if (terms != null) {
            Row_(Icons.Outlined.Description,
                stringResource(AppResources.string.terms),
                null, false,
                { runCatching { uri.openUri(terms) } })
        }
    }
}
