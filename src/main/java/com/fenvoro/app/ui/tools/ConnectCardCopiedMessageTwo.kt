/*
 * Shows the same localized copied text as connectCardCopiedMessage, suspending until the snackbar
 * is dismissed.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.R

internal suspend fun connectCardCopiedMessageTwo(
    snackbar: SnackbarHostState,
    context: Context
) {
    snackbar.showSnackbar(context.getString(R.string.copied))
}
