/*
 * Posts the training settings form: each field's current text plus ai_enabled, and own_api_key
 * only when one was typed. Success clears the typed key and shows a confirmation. Failures go into
 * err for the form to display, and busy is reset either way.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

internal suspend fun saveTrainingSettings(
    fields: Map<String, MutableState<String>>,
    repo: Repository,
    snackbar: SnackbarHostState,
    ctx: Context,
    aiOn: MutableState<Boolean>,
    ownKey: MutableState<String>,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    try {
        val body = JSONObject(fields.mapValues { it.value.value }).put("ai_enabled", aiOn.value)
        if (ownKey.value.isNotEmpty()) body.put("own_api_key", ownKey.value)
        repo.waSaveTraining(body)
        // Because the key is cleared after a save, a later save without a newly typed key leaves
        // own_api_key out of the body.
        ownKey.value = ""
        snackbar.showSnackbar(ctx.getString(R.string.wa_training_saved))
    } catch (e: Throwable) { err.value = e.asApi() }
    finally { busy.value = false }
}
