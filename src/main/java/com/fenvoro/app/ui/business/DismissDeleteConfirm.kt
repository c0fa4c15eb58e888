package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState

// Closes the record-entry delete dialog.

internal fun dismissDeleteConfirm(confirmDelete: MutableState<Boolean>) {
                // Clearing the flag is the only step; the entry and sheet are left untouched.
                confirmDelete.value = false
}
