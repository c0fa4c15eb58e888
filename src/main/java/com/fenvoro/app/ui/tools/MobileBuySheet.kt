/*
 * Renders the mobile-payment form inside a column: a method picker, phone and proof fields that
 * depend on the chosen method, a pay button and a hint. The caller owns every piece of form state
 * as a MutableState, and this composable only reads and writes those holders. The selected method
 * is looked up again from methodId on each recomposition. Paying sets busy, clears err and
 * launches mobilePayCoroutine in the caller's scope, which then writes waiting or err and resets
 * busy.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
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
import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Card content for paying a product with a mobile payment method.
 */
@Composable
internal fun ColumnScope.MobileBuySheet(
    ms: List<PaymentMethod>,
    p: Product,
    repo: Repository,
    scope: CoroutineScope,
    methodId: MutableState<Long?>,
    phone: MutableState<String>,
    err: MutableState<ApiException?>,
    proof: MutableState<String>,
    busy: MutableState<Boolean>,
    waiting: MutableState<JSONObject?>,
) {
    Text(stringResource(R.string.market_pay_mobile), style = MaterialTheme.typography.titleSmall)
    // One row with a radio button per payment method.
    for (method in ms) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A radio is selected only when its id equals methodId, so a null methodId leaves
            // every radio unselected. Clicking one writes its id, and the sheet recomposes around
            // that method.
            RadioButton(methodId.value == method.id, { methodId.value = method.id })
            Text(method.name)
        }
    }
    // This is null when methodId is null or names an id missing from ms. In that case no input
    // fields are shown and the pay button stays disabled.
    val selectedMethod = ms.find { it.id == methodId.value }
    // The phone field appears only for methods that need it, matching the phone key
    // mobilePayCoroutine puts.
    if (selectedMethod != null && selectedMethod.needsPhone) {
        // The error text comes from the last ApiException's fields map under "phone", the same key
        // mobilePayCoroutine sends.
        Field(
            phone.value,
            { phone.value = it },
            stringResource(R.string.mobile_money_number),
            error = err.value?.fields?.get("phone"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            leadingIcon = Icons.Filled.Phone,
        )
    }
    if (selectedMethod != null && selectedMethod.needsProof) {
        // The method's instructions banner is shown only when the method has instructions.
        selectedMethod.instructions?.let { InfoBanner(it) }
        Field(
            proof.value,
            // The transaction reference is capped at 200 characters.
            { proof.value = it.take(200) },
            stringResource(R.string.transaction_reference),
            error = err.value?.fields?.get("proof"),
        )
    }
    Spacer(Modifier.height(8.dp))
    SecondaryButton(
        stringResource(R.string.pay_amount, Money.format(p.price, repo.state)),
        {
            // onPay captures selectedMethod, so a submit always uses the method chosen at that
            // moment.
            if (selectedMethod != null) {
                // Setting busy before the launch disables the button on the next recomposition,
                // which guards against a second payment. Clearing err removes field errors left
                // over from the previous attempt.
                busy.value = true
                err.value = null
                // mobilePayCoroutine resets busy in its finally block, so the button is enabled
                // again whether the call succeeds or fails.
                scope.launch { mobilePayCoroutine(repo, p, selectedMethod, phone, proof, waiting, err, busy) }
            }
        },
        Modifier.fillMaxWidth(),
        selectedMethod != null && !busy.value,
    )
    // The hint is always shown, whichever method is chosen and whatever the busy state.
    Text(
        stringResource(R.string.market_pay_hint),
        color = LL.extra.faint,
        style = MaterialTheme.typography.bodySmall,
    )
}
