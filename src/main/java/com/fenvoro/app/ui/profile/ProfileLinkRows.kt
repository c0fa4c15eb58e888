package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.UriHandler
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.AppConfigData
import iconpack.RowIcons
import uikit.UiKit

/**
 * Shows a privacy row and a terms row only for links present in cfg.links; with neither key,
 * nothing is drawn.
 */
internal class ProfileLinkRows(
    private val cfg: AppConfigData,
    private val item: LazyItemScope,
    private val uri: UriHandler,
) : (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer, changed: Int
    ) {
        if (((changed and 3) == 2) && composer.skipping) { composer.skipToGroupEnd(); return }
        // Read once per pass, so the click handler opens the same non-null value that was tested.
        val privacy = cfg.links.get("privacy")
        if (privacy != null) {
            Row_(
                Icons.Outlined.PrivacyTip, UiKit.string(composer, AppResources.string.privacy_policy),
                null, false,
                // Failures to open the link are ignored.
                { runCatching { uri.openUri(privacy) } }, composer, 0, 12)
        }
        val terms = cfg.links.get("terms")
        if (terms != null) {
            Row_(RowIcons.termsIcon(),
                UiKit.string(composer,
                    AppResources.string.terms),
                null, false,
                { runCatching { uri.openUri(terms) } }, composer, 0, 12)
        }
    }
}
