package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import org.json.JSONObject

// Deletes the record entry; the sheet closes whether or not the delete succeeded.

internal suspend fun JSONObject.deleteEntry(
    repo: Repository,
    confirmDelete: MutableState<Boolean>,
    onSaved: () -> Unit,
) {
        // A failed delete is absorbed here, so the dialog still closes and onSaved still runs.
        runCatching { repo.deleteRecordEntry(optLong("id")) }
        confirmDelete.value = false
        onSaved()
}
