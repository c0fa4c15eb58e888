package com.fenvoro.app.ui.auth

import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/**
 * Submit a registration with the non-blank fields only. On success accept the
 * returned session and call [onSignedIn]; on failure surface the error for display.
 */
internal suspend fun submitRegistration(
    repo: Repository,
    fields: Map<String, String>,
    onSignedIn: () -> Unit,
    setError: (ApiException?) -> Unit,
    setBusy: (Boolean) -> Unit,
) {
    try {
        // Blank values are dropped, so empty optional fields are not sent at all.
        val body = fields.filterValues { v -> !v.isBlank() }
        val resp = repo.register(body)
        repo.acceptSession(resp)
        onSignedIn()
    } catch (e: Throwable) {
        setError(e.asApi())
    } finally {
        // Busy is cleared after success and failure alike.
        setBusy(false)
    }
}
