package com.fenvoro.app.ui.tools

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenvoro.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads [uri] and adds the numbers parsed from it as recipients (skipping duplicates). */
internal suspend fun importRecipientsFile(
    ctx: Context,
    uri: Uri,
    recipients: SnapshotStateList<Recipient>,
    snackbar: SnackbarHostState,
    setImported: (Boolean) -> Unit,
) {
    // A null stream or any read error becomes an empty string, which then reports "none found"
    // instead of throwing.
    val csv = withContext(Dispatchers.IO) {
        runCatching {
            ctx.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
        }.getOrNull().orEmpty()
    }
    val found = parseRecipientsCsv(csv)
    if (found.isEmpty()) {
        snackbar.showSnackbar(ctx.getString(R.string.sms_file_none))
        return
    }
    var added = 0
    for (r in found) {
        // Each add is seen by later checks, so repeats within the file are skipped too.
        if (recipients.none { it.phone == r.phone }) {
            recipients.add(r)
            added++
        }
    }
    setImported(true)
    // Only numbers that were actually added are counted; skipped duplicates are not.
    snackbar.showSnackbar(ctx.getString(R.string.sms_file_added, added))
}
