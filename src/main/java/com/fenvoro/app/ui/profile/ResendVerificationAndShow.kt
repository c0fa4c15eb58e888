package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/** Asks the server to resend the verification email and shows its reply message,
 *  or the error's message if the request fails, in the snackbar. */
suspend fun resendVerificationAndShow(snackbar: SnackbarHostState, repo: Repository) {
    // Any failure, whether from the request or from reading its reply, is shown via asApi's
    // message rather than thrown.
    snackbar.showSnackbar(runCatching { repo.resendVerification().optString("message") }
        .getOrElse { it.asApi().message })
}
