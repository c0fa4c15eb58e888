/*
 * Wires the record-entry delete dialog: confirm launches the suspend delete on the given scope,
 * and dismiss only lowers confirmDelete.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Confirm and dismiss buttons of the record-entry delete dialog.

    private fun deleteEntry(
        scope: CoroutineScope,
        repo: Repository,
        e: JSONObject,
        confirmDelete: MutableState<Boolean>,
        onSaved: () -> Unit,
    ) {
        // e.deleteEntry resolves to the suspend extension in EntrySheetDelete.kt, because the call
        // has a receiver and three arguments. The dialog stays open until that extension sets
        // confirmDelete false after the repository call.
        scope.launch { e.deleteEntry(repo, confirmDelete, onSaved) }
    }

@Composable
internal fun EntrySheetDeleteConfirmButton(
    scope: CoroutineScope,
    repo: Repository,
    e: JSONObject,
    onSaved: () -> Unit,
    confirmDelete: MutableState<Boolean>,
) {
    TextButton(onClick = { deleteEntry(scope, repo, e, confirmDelete, onSaved) }) {
        Text(stringResource(R.string.biz_delete))
    }
}

@Composable
internal fun EntrySheetDeleteDismissButton(confirmDelete: MutableState<Boolean>) {
    TextButton(onClick = { dismissDeleteConfirm(confirmDelete) }) {
        Text(stringResource(R.string.cancel))
    }
}
