/*
 * Sends the auto-renew toggle to the repository and stores its reply in the view model.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/** auto-renew coroutine. */
internal suspend fun autoRenewScreenCoroutine(vm: WaVm, repo: Repository, on: Boolean, snackbar: SnackbarHostState) {
    // Any thrown error shows as a snackbar instead.
    try { vm.set(repo.waAutoRenew(on)) } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message) }
}
