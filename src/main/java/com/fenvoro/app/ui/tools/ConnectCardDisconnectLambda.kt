/*
 * Draws the confirm button of the disconnect prompt. A click clears the shared disconnect flag,
 * then starts connectCardDisconnect in the given scope, which stores the reply in vm or shows the
 * error in the snackbar. The class only holds the arguments the click needs and hands them to its
 * companion function.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectCardDisconnectLambda(
    private val scope: CoroutineScope,
    private val vm: WaVm,
    private val repository: Repository,
    private val purpose: String,
    private val snackbar: SnackbarHostState,
    private val disconnect: MutableState<Boolean>
) {

    private companion object {
        fun disconnectClick(
            scope: CoroutineScope,
            disconnect: MutableState<Boolean>,
            vm: WaVm,
            repository: Repository,
            purpose: String,
            snackbar: SnackbarHostState
        ) {
            // The flag is cleared before the request starts, so the prompt closes at once while
            // the call runs on.
            disconnect.value = false
            // launch returns at once; connectCardDisconnect catches its own failures, so none
            // reach the scope.
            scope.launch { connectCardDisconnect(vm, repository, purpose, snackbar) }
        }
    }

    @Composable
    fun invoke() {
        TextButton(onClick = {
            disconnectClick(scope, disconnect, vm, repository, purpose, snackbar)
        }) { Text(stringResource(R.string.wa_disconnect)) }
    }
}
