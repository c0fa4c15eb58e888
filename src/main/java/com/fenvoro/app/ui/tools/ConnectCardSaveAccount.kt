package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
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
    err: MutableState<Throwable?>,
    busy: MutableState<Boolean>
) {
    try {
        // vm.set only receives a result from a successful save. A failed save leaves the view
        // model state unchanged.
        vm.set(
            repository.waSaveAccount(
                purpose,
                jsonOf(
                    "phone_number_id" to connectCardPhoneId(phoneId),
                    "waba_id" to connectCardWaba(waba),
                    "access_token" to connectCardToken(token),
                    "app_secret" to connectCardSecret(secret),
                    "graph_version" to connectCardGraph(graph)
                )
            )
        )
        snackbar.showSnackbar(context.getString(R.string.saved))
    } catch (error: Throwable) {
        // Failures are stored in err instead of a snackbar; the saved snackbar is skipped.
        setConnectCardErr(err, error.asApi())
    } finally {
        // Clears busy on every exit path, including failure.
        setConnectCardBusy(busy, false)
    }
}
