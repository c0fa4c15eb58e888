package com.fenvoro.app.ui.auth

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/**
 * Finish a two-factor login: trim the entered code and exchange it via the
 * login2fa challenge. On success accept the session and call [onSignedIn]; when
 * the challenge expired (code `2fa_expired`) go back by invoking [onBack]; any
 * other failure surfaces as an [ApiException].
 */
internal suspend fun submitTwoFactor(
    repo: Repository,
    challenge: String,
    code: MutableState<String>,
    onSignedIn: () -> Unit,
    onBack: () -> Unit,
    setError: (ApiException) -> Unit,
    setBusy: (Boolean) -> Unit,
) {
    try {
        val resp = repo.login2fa(challenge, code.value.trim())
        repo.acceptSession(resp)
        onSignedIn()
    } catch (e: Throwable) {
        val err = e.asApi()
        // An expired challenge is not shown as an error. It sends the user back a step to start
        // over.
        if (err.code == "2fa_expired") onBack() else setError(err)
    } finally {
        // Busy is cleared on every outcome, including the expired-challenge return.
        setBusy(false)
    }
}
