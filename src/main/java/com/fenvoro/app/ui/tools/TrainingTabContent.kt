/*
 * Draws the training form as children of the caller's column. Every text field reads and writes a
 * MutableState taken from the fields map, which the caller keys by training-field name. The save
 * button hands those same states to saveTrainingSettings, launched in the caller's scope. The busy
 * and err states are shared between this form and the save routine, while vm, asking and msg are
 * passed on to the test chat at the bottom. Each lookup uses getValue, so the map must hold every
 * key read here, or composition throws.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Training tab body: business details, own API key, AI-answer toggle and a
// live test chat.

@Suppress("LongParameterList")
@Composable
internal fun ColumnScope.TrainingTabContent(
    fields: Map<String, MutableState<String>>,
    d: JSONObject,
    tr: JSONObject,
    chars: Int,
    max: Int,
    scope: CoroutineScope,
    aiOn: MutableState<Boolean>,
    repo: Repository,
    snackbar: SnackbarHostState,
    context: Context,
    vm: WaTrainingVm,
    err: MutableState<ApiException?>,
    ownKey: MutableState<String>,
    busy: MutableState<Boolean>,
    asking: MutableState<Boolean>,
    msg: MutableState<String>,
) {
    Text(stringResource(R.string.wa_teach_title), style = MaterialTheme.typography.titleMedium)
    Text(
        stringResource(R.string.wa_teach_body),
        color = LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    // The business name is cut to 120 characters as it is typed, and the other text fields keep
    // input as entered. This is the only field here that shows a per-field error, read from the
    // ApiException's field map under the same key.
    Field(
        fields.getValue("business_name").value, { fields.getValue("business_name").value = it.take(120) },
        stringResource(R.string.wa_business_name), error = err.value?.fields?.get("business_name"),
    )
    Field(fields.getValue("tone").value, { fields.getValue("tone").value = it }, stringResource(R.string.wa_tone),
        placeholder = stringResource(R.string.wa_tone_ph))
    // Description, products, FAQs and policies are the four multi-line texts whose lengths the
    // caller sums into chars for the counter below.
    Field(
        fields.getValue("description").value, { fields.getValue("description").value = it },
        stringResource(R.string.wa_about), singleLine = false, lines = 3,
    )
    Field(
        fields.getValue("products").value, { fields.getValue("products").value = it },
        stringResource(R.string.wa_products), singleLine = false, lines = 4,
        placeholder = stringResource(R.string.wa_products_ph),
    )
    Field(
        fields.getValue("faqs").value, { fields.getValue("faqs").value = it },
        stringResource(R.string.wa_faqs), singleLine = false, lines = 4,
        placeholder = stringResource(R.string.wa_faqs_ph),
    )
    Field(
        fields.getValue("policies").value, { fields.getValue("policies").value = it },
        stringResource(R.string.wa_policies), singleLine = false, lines = 3,
    )
    // Shows "auto" for an empty value.
    LanguagePicker(
        fields.getValue("language").value.ifEmpty { "auto" },
        { fields.getValue("language").value = it },
    )
    // Kept as one line of free text; nothing in this form splits it into separate keywords.
    Field(
        fields.getValue("handover_keywords").value, { fields.getValue("handover_keywords").value = it },
        stringResource(R.string.wa_handover_keywords),
        hint = stringResource(R.string.wa_handover_keywords_hint),
        placeholder = stringResource(R.string.wa_handover_keywords_ph),
    )
    Field(
        fields.getValue("unknown_rule").value, { fields.getValue("unknown_rule").value = it },
        stringResource(R.string.wa_unknown_rule), placeholder = stringResource(R.string.wa_unknown_rule_ph),
    )
    Field(
        fields.getValue("handover_rule").value, { fields.getValue("handover_rule").value = it },
        stringResource(R.string.wa_handover_rule), placeholder = stringResource(R.string.wa_handover_rule_ph),
    )
    // own-key field only when BYOK is allowed
    if (d.optBoolean("byok_allowed")) {
        // The key is trimmed on every keystroke and masked. The caller starts ownKey empty, so
        // when tr reports a key already set, the placeholder switches to the saved-key text
        // instead of the "sk-…" sample.
        Field(
            ownKey.value, { ownKey.value = it.trim() }, stringResource(R.string.wa_own_key),
            hint = stringResource(R.string.wa_own_key_hint),
            password = true,
            placeholder = if (tr.optBoolean("own_api_key_set")) stringResource(R.string.wa_saved_keep) else "sk-…",
        )
    }
    // The switch only flips aiOn; the value travels with the rest of the form when
    // saveTrainingSettings runs.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.wa_ai_answers), modifier = Modifier.weight(1f))
        Switch(checked = aiOn.value, onCheckedChange = { aiOn.value = it })
    }
    // Going over the limit only turns the counter red; saving is still allowed.
    Text(
        stringResource(R.string.wa_chars, num(chars), num(max)),
        color = if (chars > max) LL.extra.danger else LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    // Errors carrying field keys are shown inline under those fields; only errors without any
    // field keys get this banner.
    err.value?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
    // Busy is set and err is cleared before the launch, so the button shows loading and any old
    // banner disappears in the same frame. saveTrainingSettings receives both states.
    PrimaryButton(stringResource(R.string.wa_save_training), onClick = {
        busy.value = true
        err.value = null
        // The payload is built from the current field states on every tap, so edits made while a
        // save is running are not in this request.
        scope.launch { saveTrainingSettings(fields, repo, snackbar, context, aiOn, ownKey, err, busy) }
    }, modifier = Modifier.fillMaxWidth(), loading = busy.value)

    // The clear action appears only while the test chat has messages, and it empties vm.chat
    // directly, with no server call here.
    SectionHeader(
        stringResource(R.string.wa_test_title),
        actionText = if (vm.chat.isNotEmpty()) stringResource(R.string.wa_clear) else null,
        onAction = { vm.chat.clear() },
    )
    // The test chat gets the same vm, snackbar and scope as the form, plus the asking and msg
    // states, which this form never touches.
    AppCard(padding = 12.dp) { with(TrainingTabChatContent(vm, asking, scope, repo, snackbar, msg)) { invoke() } }
}
