/*
 * Renders the payment-method step as a column: an intro line, one radio row per method, a
 * phone-number field and, for errors without field details, a danger banner. The caller owns
 * phone, methodId and fieldErr, and this function only reads and writes those states, so entries
 * and the selection survive recomposition.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import org.json.JSONObject

/** Mobile-Money picker step. */
@Composable
internal fun MethodStep(
    phone: MutableState<String>,
    methods: List<JSONObject>,
    methodId: MutableState<Long?>,
    fieldErr: ApiException?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.wa_pay_plan_body), style = MaterialTheme.typography.bodySmall)
        // Each row's selection comes from comparing methodId with the method's "id" read through
        // optLong, which gives 0 when the key is absent. Clicking a row writes that same value
        // back.
        methods.forEach { m ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = methodId.value == m.optLong("id"),
                    onClick = { methodId.value = m.optLong("id") },
                )
                Text(m.optString("name"))
            }
        }
        // Only the "phone" entry of the error's field map is shown under this field.
        Field(
            value = phone.value,
            onValueChange = { phone.value = it },
            label = stringResource(R.string.mobile_money_number),
            error = fieldErr?.fields?.get("phone"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            leadingIcon = Icons.Default.Phone,
        )
        // Errors without per-field details are shown as a banner instead.
        fieldErr?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
    }
}
