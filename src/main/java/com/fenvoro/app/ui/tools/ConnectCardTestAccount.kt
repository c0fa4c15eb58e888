/*
 * Tests the account for purpose and reports the result in the snackbar: on ok, the connected text
 * with phone and verified name, otherwise the reply's error text, followed by a reload of vm.
 * Thrown errors show their API message, and busy is always cleared.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun connectCardTestAccount(
    repository: Repository,
    purpose: String,
    snackbar: SnackbarHostState,
    context: Context,
    vm: WaVm,
    busy: MutableState<Boolean>
) {
    try {
        try {
            val result = repository.waTestAccount(purpose)
            snackbar.showSnackbar(
                if (result.optBoolean("ok")) context.getString(R.string.wa_connected_as, "${result.optString("display_phone")} ${result.optString("verified_name")}".trim())
                else result.optString("error")
            )
            vm.load(true)
        } catch (error: Throwable) {
            snackbar.showSnackbar(error.asApi().message.toString())
        }
    } finally {
        busy.value = false
    }
}
