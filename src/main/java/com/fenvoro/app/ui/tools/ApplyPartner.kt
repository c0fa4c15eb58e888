package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/** Saves the partner name and note, then confirms with a snackbar;
 *  failures are reported through [err] and [busy] is always cleared. */
internal suspend fun applyPartner(
    vm: WaVm,
    repo: Repository,
    snackbar: SnackbarHostState,
    context: Context,
    name: MutableState<String>,
    note: MutableState<String>,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    try {
        val saved = repo.waApply(
            businessName = name.value.trim(),
            // An empty note is sent as null.
            note = note.value.trim().ifEmpty { null },
        )
        // Store the result first, because showSnackbar suspends until the snackbar is dismissed.
        vm.set(saved)
        snackbar.showSnackbar(context.getString(R.string.wa_applied))
    } catch (e: Throwable) {
        err.value = e.asApi()
    } finally {
        // Runs on every exit path, including cancellation, so busy never stays set.
        busy.value = false
    }
}
