/*
 * Requests deletion with the typed confirmation, calls me() after success, and shows the reply's
 * message. Failures go to err, and busy is cleared in every case.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun requestDeletion(repo: Repository, confirm: MutableState<String>, snackbar: SnackbarHostState, err: MutableState<ApiException?>, busy: MutableState<Boolean>) {
    try {
        // Surrounding spaces in the typed text are not sent.
        val r = repo.requestDeletion(confirm.value.trim())
        repo.me()
        snackbar.showSnackbar(r.optString("message"))
    } catch (e: Throwable) {
        err.value = e.asApi()
    } finally {
        busy.value = false
    }
}
