/*
 * Wraps the legal link rows in a Group, building a new ProfileLinkRows from the config, item scope
 * and URI handler on each composition.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import com.fenvoro.app.data.AppConfigData

internal class ProfileLinkGroup(
    private val cfg: AppConfigData,
    private val uri: UriHandler,
) {
    @Composable
    operator fun invoke(block: LazyItemScope) {
        // The scope goes into ProfileLinkRows.
        Group { ProfileLinkRows(cfg, block, uri)() }
    }
}
