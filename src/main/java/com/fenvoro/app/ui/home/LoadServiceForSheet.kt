package com.fenvoro.app.ui.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.ui.asApi

/** Loads the favorite's service into the sheet; a failure is shown in the snackbar. */
internal suspend fun loadServiceForSheet(
    repository: Repository,
    favorite: Favorite,
    snackbar: SnackbarHostState,
    sheet: MutableState<Service?>,
) {
    // On failure the sheet keeps its previous value.
    try {
        sheet.value = repository.service(favorite.serviceId)
    } catch (error: Throwable) {
        // Suspends until the snackbar is dismissed or times out.
        snackbar.showSnackbar(error.asApi().message.orEmpty())
    }
}
