/*
 * Renders four labelled money amounts for one referral inside a caller's column, each formatted by
 * Money.format with the repository's current state.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Referral
import com.fenvoro.app.data.Repository
import androidx.compose.ui.res.stringResource

/** Referral earnings card: earned / available / requested / paid out. */
internal class ReferralEarningsContent(
    private val referral: Referral,
    private val repository: Repository,
) {
    /**
     * The caller passes its ColumnScope explicitly, and with(scope) makes it the receiver, so the
     * four Line calls stack vertically in the order written.
     */
    @Composable
    operator fun invoke(scope: ColumnScope): Unit = with(scope) {
        Line(stringResource(AppResources.string.total_earned),
            Money.format(referral.earned, repository.state))
        Line(stringResource(AppResources.string.available_now),
            Money.format(referral.available, repository.state))
        Line(stringResource(AppResources.string.payout_requested),
            Money.format(referral.requested, repository.state))
        Line(stringResource(AppResources.string.paid_out),
            Money.format(referral.paid, repository.state))
    }
}
