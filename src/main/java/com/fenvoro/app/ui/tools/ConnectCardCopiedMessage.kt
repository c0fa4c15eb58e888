/*
 * Shows the localized copied text in the given snackbar, suspending until that snackbar is
 * dismissed.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.R

internal suspend fun connectCardCopiedMessage(
    snackbar: SnackbarHostState,
    context: Context
) {
    snackbar.showSnackbar(context.getString(R.string.copied))
}
