/*
 * Saves edited management details through the repository, confirms with a snackbar, then calls
 * onSaved. A failure puts its field errors into errors, and shows a snackbar message only when
 * there are none. Busy is cleared on every outcome.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

internal suspend fun saveDetails(
    repo: Repository,
    details: JSONObject,
    snackbar: SnackbarHostState,
    saved: String,
    onSaved: () -> Unit,
    network: MutableState<String>,
    username: MutableState<String>,
    link: MutableState<String>,
    goals: MutableState<String>,
    errors: MutableState<Map<String, String>>,
    busy: MutableState<Boolean>,
) {
    try {
        repo.saveManagementDetails(
            details.optLong("id"),
            network.value,
            username.value,
            link.value,
            goals.value,
        )
        snackbar.showSnackbar(saved)
        // showSnackbar suspends until the snackbar is dismissed, so onSaved runs after it.
        onSaved()
    } catch (e: Throwable) {
        val api = e.asApi()
        errors.value = api.fields
        // Field errors are shown inline; only a general error goes to the snackbar.
        if (api.fields.isEmpty()) snackbar.showSnackbar(api.message)
    } finally {
        busy.value = false
    }
}
