/*
 * Sends the five connection fields, read from the given states, as one JSON object to the
 * repository's save call for purpose, stores the reply in vm and confirms with the saved text.
 * Errors are kept in err as API exceptions instead of being shown, and busy is cleared on every
 * path.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.jsonOf
import com.fenvoro.app.ui.asApi

internal suspend fun connectCardSaveAccount(
    vm: WaVm,
    repository: Repository,
    purpose: String,
    snackbar: SnackbarHostState,
    context: Context,
    phoneId: MutableState<String>,
    waba: MutableState<String>,
    token: MutableState<String>,
    secret: MutableState<String>,
    graph: MutableState<String>,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>
) {
    try {
        vm.set(
            repository.waSaveAccount(
                purpose,
                jsonOf(
                    "phone_number_id" to phoneId.value,
                    "waba_id" to waba.value,
                    "access_token" to token.value,
                    "app_secret" to secret.value,
                    "graph_version" to graph.value
                )
            )
        )
        // Reached only after vm.set succeeds, so a failed save never shows the saved text.
        snackbar.showSnackbar(context.getString(R.string.saved))
    } catch (error: Throwable) {
        err.value = error.asApi()
    } finally {
        busy.value = false
    }
}
