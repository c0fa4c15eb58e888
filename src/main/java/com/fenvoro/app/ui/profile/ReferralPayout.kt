/*
 * Requests a referral payout and reports the outcome in a snackbar, then on success reloads
 * referral data and refreshes the profile; busy is always cleared at the end.
 */
package com.fenvoro.app.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import androidx.compose.material3.SnackbarHostState

internal suspend fun requestReferralPayout(
    repo: Repository,
    snackbar: SnackbarHostState,
    vm: ReferralVm,
    ctx: Context,
    busy: MutableState<Boolean>,
) {
    try {
        try {
            val j = repo.requestPayout()
            snackbar.showSnackbar(j.optString("message").ifEmpty { ctx.getString(AppResources.string.saved) })
            vm.load(true)
            // Without runCatching, a failed profile refresh would fall into the catch and show an
            // error after a successful payout.
            runCatching { repo.me() }
        } catch (e: Throwable) {
            snackbar.showSnackbar(e.asApi().message)
        }
    } finally {
        busy.value = false
    }
}
