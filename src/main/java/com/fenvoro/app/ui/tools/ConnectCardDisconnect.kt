/*
 * Disconnects purpose through the repository and stores the reply in vm; any failure is caught,
 * its API message is shown, and Unit is returned.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun connectCardDisconnect(
    vm: WaVm,
    repository: Repository,
    purpose: String,
    snackbar: SnackbarHostState
) = runCatching { vm.set(repository.waDisconnect(purpose)) }
    .onFailure { error -> snackbar.showSnackbar(error.asApi().message.toString()) }
    .let { Unit }
