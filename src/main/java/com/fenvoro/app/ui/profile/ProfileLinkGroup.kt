package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.UriHandler
import com.fenvoro.app.data.AppConfigData
import lambdas.LambdaCache

internal class ProfileLinkGroup(
    private val cfg: AppConfigData,
    private val uri: UriHandler,
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        block: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Record whether the item scope changed before deciding to skip.
        var mask7 = changed
        // With bits 6 unset, the composer is asked directly: 4 if the scope changed, 2 if not.
        if ((changed and 6) == 0) { mask7 = mask7 or if (composer.changed(block)) 4 else 2 }
        // The scope goes into ProfileLinkRows, so only an unchanged one (2) may skip.
        if (((mask7 and 19) == 18) && composer.skipping) { composer.skipToGroupEnd(); return }
        Group(LambdaCache.rememberLambda(-1165355924, ProfileLinkRows(cfg, block, uri), composer), composer, 6)
    }
}
