/*
 * Draws a sign-out row, styled as dangerous, inside the caller's column. Tapping it only sets the
 * shared logout flag to true, so whatever observes that flag performs or confirms the actual
 * sign-out; this class never resets it.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.AppResources

/** Sign out. */
internal class SettingsLogoutRow(private val logout: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: ColumnScope): Unit = with(scope) {
        val logoutIcon = Icons.AutoMirrored.Outlined.Logout
        Row_(logoutIcon, stringResource(AppResources.string.sign_out), danger = true) {
            logout.value = true
        }
    }
}
