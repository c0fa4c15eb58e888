/*
 * Completes an SMS password reset by sending the trimmed value and code with the untrimmed new
 * password. The returned message goes into info. Any failure is stored in error as an
 * ApiException.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun resetForgotPassword(
    repo: Repository,
    value: MutableState<String>,
    code: MutableState<String>,
    newPass: MutableState<String>,
    info: MutableState<String?>,
    error: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
    onBack: () -> Unit,
) {
    try {
        info.value = repo.resetSms(value.value.trim(), code.value.trim(), newPass.value)
        // onBack runs only when resetSms returns without throwing.
        onBack()
    } catch (e: Throwable) {
        error.value = e.asApi()
    } finally {
        // The finally block resets busy whether the call succeeded or failed.
        busy.value = false
    }
}
