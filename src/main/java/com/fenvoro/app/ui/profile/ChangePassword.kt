package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import u1.D_2

private suspend fun changePassword(repo: Repository, current: MutableState<String>, new: MutableState<String>, snackbar: SnackbarHostState, nav: D_2, err: MutableState<Throwable?>, busy: MutableState<Boolean>) {
    try {
        // Passwords are sent untrimmed, unlike the deletion confirmation.
        val r = repo.changePassword(current.value, new.value)
        // An empty server message falls back to the local saved string.
        snackbar.showSnackbar(r.optString("message").ifEmpty { nav.a.getString(R.string.saved) })
        // showSnackbar suspends until dismissal, so this runs afterwards and only on success.
        nav.l()
    } catch (e: Throwable) {
        err.value = e.asApi()
    } finally {
        busy.value = false
    }
}
