package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import lambdas.LambdaCache

internal class ProfileFeatureGroup(
    private val repo: Repository,
    private val nav: NavController,
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        block: LazyItemScope,
        composer: Composer, changed: Int
    ) {
        // The item scope is not passed to the rows, so its change bits (2 and 4) are left out of
        // the skip test.
        if (((changed and 17) == 16) && composer.skipping) { composer.skipToGroupEnd(); return }
        Group(LambdaCache.rememberLambda(1911331755, ProfileFeatureRows(repo, nav), composer), composer, 6)
    }
}
