/*
 * Cancels deletion through the repository, calls me() only on success, and shows the reply's or
 * the error's message in a snackbar.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun cancelDeletion(repo: Repository, snackbar: SnackbarHostState, busy: MutableState<Boolean>) {
    try {
        val r = repo.cancelDeletion()
        repo.me()
        snackbar.showSnackbar(r.optString("message"))
    } catch (e: Throwable) {
        snackbar.showSnackbar(e.asApi().message)
    } finally {
        // Runs on every outcome, so the busy flag never stays set.
        busy.value = false
    }
}
