/*
 * Shows a snackbar with the localized copied text, suspending until that snackbar is dismissed.
 */
package com.fenvoro.app.ui.profile

import android.content.Context
import com.fenvoro.app.AppResources
import androidx.compose.material3.SnackbarHostState

internal suspend fun showReferralCopied(snackbar: SnackbarHostState, ctx: Context) {
    snackbar.showSnackbar(ctx.getString(AppResources.string.copied))
}
