/*
 * Submits the current and new passwords, then shows the server's message and pops the screen on
 * success. A failure is stored in err rather than shown, and busy is cleared either way.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun changePassword(repo: Repository, current: MutableState<String>, new: MutableState<String>, snackbar: SnackbarHostState, nav: NavController, err: MutableState<ApiException?>, busy: MutableState<Boolean>) {
    try {
        val r = repo.changePassword(current.value, new.value)
        // An empty or absent message falls back to the saved string.
        snackbar.showSnackbar(r.optString("message").ifEmpty { nav.context.getString(R.string.saved) })
        nav.popBackStack()
    } catch (e: Throwable) {
        // The screen stays open so the error can be shown.
        err.value = e.asApi()
    } finally {
        busy.value = false
    }
}
