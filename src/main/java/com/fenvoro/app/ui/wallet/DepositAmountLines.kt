/*
 * Renders the quote's rows from a JSONObject. Amount, fee and pay amount are shown as raw strings
 * followed by the quote's currency. Wallet credit and bonus go through Money.format with
 * repo.state.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import org.json.JSONObject

// Fee/amount breakdown for the deposit quote.
@Composable
internal fun depositAmountLines(q: JSONObject, repo: Repository) {
    Line(stringResource(R.string.amount), "${q.optString("amount")} ${q.optString("currency")}")
    // A missing or unparsable fee falls back to 0.0, so "0.00" hides the row and "1.50" shows it.
    // The bonus below follows the same rule and gets a leading plus.
    if ((q.optString("fee").toDoubleOrNull() ?: 0.0) > 0) {
        Line(stringResource(R.string.fee), "${q.optString("fee")} ${q.optString("currency")}")
    }
    Line(stringResource(R.string.you_pay), "${q.optString("pay_amount")} ${q.optString("currency")}", true)
    Line(stringResource(R.string.wallet_credit), Money.format(q.optString("credit_decimal"), repo.state))
    if ((q.optString("bonus_decimal").toDoubleOrNull() ?: 0.0) > 0) {
        Line(stringResource(R.string.bonus), "+${Money.format(q.optString("bonus_decimal"), repo.state)}")
    }
}
