package com.fenvoro.app.ui.business

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.BusinessProfile
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
internal fun BusinessProfileSheet(repo: Repository, form: SnapshotStateMap<String, String>, onSaved: (BusinessProfile) -> Unit) {
    val scope = rememberCoroutineScope()
    // Keyed by field name, so each Field below shows only the error for its own key.
    var errors by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    var busy by remember { mutableStateOf(false) }
    // Shown when a save fails without any per-field errors.
    var failure by remember { mutableStateOf<String?>(null) }
    Column(
        Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp).imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.inv_business_details), style = MaterialTheme.typography.titleLarge)
        Text(
            stringResource(R.string.inv_business_hint),
            color = LL.extra.muted,
            style = MaterialTheme.typography.bodySmall,
        )
        val fields = listOf(
            "business_name" to R.string.inv_f_name,
            "owner_name" to R.string.inv_f_owner,
            "business_phone" to R.string.inv_f_phone,
            "business_email" to R.string.inv_f_email,
            "business_location" to R.string.inv_f_location,
            "tax_id" to R.string.inv_f_tin,
            "invoice_footer" to R.string.inv_f_footer,
        )
        fields.forEach { (key, label) ->
            val s = form[key]!!
            Field(s, { form.put(key, it) }, stringResource(label), error = errors[key])
        }
        SectionLabel(stringResource(R.string.inv_design))
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            DESIGNS.forEach { (value, labelRes) ->
                FilterChip(
                    selected = form["invoice_design"] == value,
                    onClick = { form.put("invoice_design", value) },
                    label = { Text(stringResource(labelRes)) },
                )
            }
        }
        failure?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        PrimaryButton(
            stringResource(R.string.save),
            onClick = {
                busy = true; errors = emptyMap(); failure = null
                scope.launch {
                    // The whole form is sent, including invoice_design, as it stands at the moment
                    // of the tap. onSaved runs only when the save returns a profile without
                    // throwing.
                    try { onSaved(repo.saveRecordsProfile(JSONObject(form.toMap()))) }
                    catch (t: Throwable) {
                        val api = t.asApi()
                        errors = api.fields
                        if (errors.isEmpty()) failure = api.message
                    }
                    finally { busy = false }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            loading = busy,
        )
    }
}
