package com.fenvoro.app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository

/**
 * Shared UI plumbing:
 *  - [LocalRepo] — the [Repository] composition-local; it must be provided.
 *  - [appViewModel] — creates a ViewModel over that shared [LocalRepo].
 *  - [LocalSnackbar] — the app-level snackbar host state; a fresh one is used when none is provided.
 */
val LocalRepo = compositionLocalOf<Repository> {
    // Reading LocalRepo where no provider is above fails composition with IllegalStateException.
    error("Repository not provided")
}

val LocalSnackbar = compositionLocalOf<SnackbarHostState> {
    SnackbarHostState()
}

@Composable
inline fun <reified T : ViewModel> appViewModel(
    key: String? = null,
    noinline create: (repo: Repository) -> T,
): T {
    // The repo is read during composition, but the factory only runs when no ViewModel exists yet
    // for this key and type. An existing ViewModel keeps its original repo.
    val repo = LocalRepo.current
    val factory = object : ViewModelProvider.Factory {
        // The cast holds because viewModel requests T's class, which is the type create returns.
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            create(repo) as VM
    }
    // Pass distinct keys to keep several instances of the same type in one owner.
    return viewModel(key = key, factory = factory)
}

/** Wraps any Throwable as an [ApiException], with a user-facing fallback message. */
fun Throwable.asApi(): ApiException = when (this) {
    is ApiException -> this
    else -> ApiException(0, "error", message ?: "Something went wrong. Please try again.")
}
