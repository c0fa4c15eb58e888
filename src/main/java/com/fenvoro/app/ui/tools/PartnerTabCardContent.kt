/*
 * Builds the partner card's withdrawal section: an amount field, a payout-method choice, an
 * optional mobile money number, a submit button and the list of earlier withdrawals. The caller
 * owns every input and result as a MutableState. This function reads and writes those states while
 * it renders. The button sets busy and clears err before it launches submitWithdraw on the given
 * scope with the same holders. Error display reads err.value in two ways: per-field messages go
 * under the matching Field, and a message with no field entries goes in a banner.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.mapObjects
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Partner card: request a withdrawal of the available balance and list earlier withdrawals.
@Composable
internal fun ColumnScope.PartnerTabCardContent(
    partner: JSONObject,
    repo: Repository,
    data: JSONObject,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context,
    amount: MutableState<String>,
    err: MutableState<ApiException?>,
    method: MutableState<String>,
    details: MutableState<String>,
    busy: MutableState<Boolean>,
    r: MutableState<JSONObject?>,
) {
    // A missing or non-numeric "available" becomes 0.0, which keeps the submit button disabled.
    // For example, "12.50" gives 12.5 and enables the button, while "" gives null, then 0.0, and
    // disables it.
    val canAffordRequest = (partner.optString("available").toDoubleOrNull() ?: 0.0) > 0.0
    // The input filter keeps only digits and dots, so a pasted "1,250.75" is stored as "1250.75".
    // The hint shows both the available balance and "min_withdrawal" through Money.format with
    // repo.state.
    Field(
        value = amount.value,
        onValueChange = { v -> amount.value = v.filter { it.isDigit() || it == '.' } },
        label = stringResource(R.string.amount),
        error = err.value?.fields?.get("amount"),
        hint = stringResource(
            R.string.wa_withdraw_hint,
            Money.format(partner.optString("available"), repo.state),
            Money.format(data.optString("min_withdrawal"), repo.state),
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
    // Each chip writes its own key into method. If method holds any other value, neither chip is
    // shown as selected.
    Row {
        FilterChip(
            selected = method.value == "wallet",
            onClick = { method.value = "wallet" },
            label = { Text(stringResource(R.string.wa_to_balance)) },
        )
        Spacer(Modifier.width(8.dp))
        FilterChip(
            selected = method.value == "mobile_money",
            onClick = { method.value = "mobile_money" },
            label = { Text(stringResource(R.string.wa_mobile_money)) },
        )
    }
    // The number field appears only for "mobile_money". Switching back to "wallet" hides the field
    // but leaves details.value as it was.
    if (method.value == "mobile_money") {
        Field(
            value = details.value,
            onValueChange = { details.value = it },
            label = stringResource(R.string.mobile_money_number),
            error = err.value?.fields?.get("details"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
    }
    // Errors without field details are shown as a banner.
    val errFinal = err.value
    // When fields has entries, the message is not shown here, because the Field composables above
    // show the "amount" and "details" entries themselves.
    if (errFinal != null && errFinal.fields.isEmpty()) {
        InfoBanner(errFinal.message, tone = "danger")
    }
    Spacer(Modifier.height(8.dp))
    // The spinner starts and the old error is cleared before the coroutine runs. submitWithdraw
    // gets the same state holders so it can report the result back into them.
    PrimaryButton(
        text = stringResource(R.string.wa_request_withdrawal),
        onClick = {
            busy.value = true
            err.value = null
            scope.launch {
                // Nothing in this function sets busy back to false after launching. The submit
                // call receives busy, err and r so that it can update them when the request
                // finishes.
                submitWithdraw(
                    repo,
                    snackbar,
                    ctx,
                    amount,
                    method,
                    details,
                    r,
                    err,
                    busy,
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = canAffordRequest && !amount.value.isBlank(),
        loading = busy.value,
    )
    // Each withdrawal gets a divider above it, including the first one, so the list is also set
    // apart from the button.
    for (wd in data.optJSONArray("withdrawals").mapObjects { it }) {
        Divider(Modifier.padding(vertical = 8.dp))
        // The weighted Column takes the remaining width, which keeps the status pill at the row's
        // end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    Money.format(wd.optString("amount"), repo.state),
                    style = MaterialTheme.typography.titleSmall,
                )
                // Only "wallet" maps to the balance label. Any other method value, including an
                // empty one, is labelled as mobile money.
                Text(
                    "${dateTime(s(wd, "created_at"))} \u00b7 ${
                        stringResource(
                            if (wd.optString("method") == "wallet") R.string.wa_to_balance
                            else R.string.wa_mobile_money,
                        )
                    }",
                    color = LL.extra.faint,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The note line is added only when s returns a non-null value, so withdrawals
                // without one render two lines.
                val note = s(wd, "admin_note")
                if (note != null) {
                    Text(
                        note,
                        color = LL.extra.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            StatusPill(wd.optString("status"))
        }
    }
}
