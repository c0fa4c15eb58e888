package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository

internal class ProfileFeatureGroup(
    private val repo: Repository,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(block: LazyItemScope) {
        // The item scope is not passed to the rows.
        Group { ProfileFeatureRows(repo, nav)() }
    }
}
