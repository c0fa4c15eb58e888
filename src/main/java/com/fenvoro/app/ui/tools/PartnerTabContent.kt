/*
 * Renders the partner tab. If there is no partner record, it shows an application form. Otherwise
 * it shows a banner for the record's status. The form's fields, error and busy flag are
 * caller-owned state holders shared with applyPartner, which the apply button launches on the
 * given scope. The error holder drives two places: errors tied to a field appear under that field,
 * and errors with no field details appear as a banner.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The MutableState parameters belong to the caller. This class only reads and writes them, so form
 * input stays put for as long as the caller keeps the same holders.
 */
class PartnerTabContent(
    private val partner: JSONObject?,
    private val scope: CoroutineScope,
    private val vm: WaVm,
    private val repository: Repository,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val name: MutableState<String>,
    private val err: MutableState<ApiException?>,
    private val note: MutableState<String>,
    private val busy: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        Text(stringResource(R.string.wa_partner_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.wa_partner_body), color = LL.extra.muted)
        // A null partner means only the form is drawn, and the status banners below are skipped.
        if (partner == null) {
            com.fenvoro.app.ui.components.Field(
                name.value,
                { name.value = it.take(120) },
                stringResource(R.string.wa_partner_name),
                error = err.value?.fields?.get("business_name")
            )
            com.fenvoro.app.ui.components.Field(
                note.value,
                { note.value = it },
                stringResource(R.string.wa_partner_note),
                singleLine = false,
                lines = 3
            )
            // Errors without field details are shown as a banner instead of under a field.
            err.value?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
            PrimaryButton(
                stringResource(R.string.wa_apply),
                {
                    // Both are set before the launch so the button shows loading at once and old
                    // field or banner errors disappear. applyPartner resets busy when it
                    // finishes.
                    busy.value = true
                    err.value = null
                    scope.launch { applyPartner(vm, repository, snackbar, context, name, note, err, busy) }
                }, Modifier.fillMaxWidth(), enabled = name.value.isNotBlank(), loading = busy.value
            )
            return
        }
        // Only the exact status "pending" gets the neutral banner. Any other value, including the
        // empty string optString returns for a missing key, falls through to a danger banner.
        if (partner.optString("status") == "pending") {
            InfoBanner(stringResource(R.string.wa_partner_pending))
            return
        }
        val message =
            if (partner.optString("status") == "suspended")
                stringResource(R.string.wa_partner_suspended)
            else stringResource(R.string.wa_partner_inactive)
        // When s returns a value, it is appended after a space. A null adds nothing to the
        // message.
        InfoBanner(message + s(partner, "admin_note")?.let { " $it" }.orEmpty(), tone = "danger")

    }
}
