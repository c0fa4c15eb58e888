package com.fenvoro.app.ui

import com.fenvoro.app.data.ApiException

/**
 * Shared state model for the load → success/error pattern repeated across screens.
 * ViewModels emit one of these.
 */
sealed interface Load<out T> {
    /**
     * Loading and Err carry no T, so through out variance they fit any Load<T>.
     */
    data object Loading : Load<Nothing>
    data class Ok<T>(val data: T) : Load<T>
    data class Err(val error: ApiException) : Load<Nothing> {
        /** A transport failure (no connection), which screens tell apart from a server error. */
        val offline: Boolean get() = error.isNetwork
    }
}
