/*
 * Requests a recovery code by SMS or by email, depending on bySms, for the trimmed value. The
 * returned message is stored in info. Only the SMS path sets codeSent, and failures land in error.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun sendForgotCode(
    repo: Repository,
    bySms: MutableState<Boolean>,
    value: MutableState<String>,
    info: MutableState<String?>,
    codeSent: MutableState<Boolean>,
    error: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    try {
        info.value = if (bySms.value) repo.forgotSms(value.value.trim()) else repo.forgotEmail(value.value.trim())
        if (bySms.value) codeSent.value = true   // для SMS дальше нужно ещё ввести код + новый пароль
    } catch (e: Throwable) {
        // asApi converts every caught Throwable before it is stored in error.
        error.value = e.asApi()
    } finally {
        // busy is cleared on every exit path, success or failure.
        busy.value = false
    }
}
