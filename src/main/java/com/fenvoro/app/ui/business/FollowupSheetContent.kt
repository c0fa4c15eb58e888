/*
 * Builds the form for a new follow-up. Every value, the error map and the busy flag live in
 * MutableState holders owned by the caller, so this composable only reads and writes them and
 * keeps no state of its own. An SMS section is added only when the sms JSON says it is enabled.
 * There the user writes the message, picks the sender and the timing, and sees a cost estimate.
 * Saving clears the old errors, sets busy and launches onSave in the given scope. Nothing here
 * sets busy back to false.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.tools.smsSegments
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
internal fun ColumnScope.FollowupSheetContent(
    cur: String,
    title: MutableState<String>,
    name: MutableState<String>,
    phone: MutableState<String>,
    due: MutableState<String>,
    amount: MutableState<String>,
    notes: MutableState<String>,
    sms: JSONObject,
    smsOn: MutableState<Boolean>,
    smsText: MutableState<String>,
    smsOwn: MutableState<Boolean>,
    smsWhen: MutableState<String>,
    errors: MutableState<Map<String, String>>,
    busy: MutableState<Boolean>,
    scope: CoroutineScope,
    repo: Repository,
    onSave: suspend () -> Unit
) {
    Column(
        Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp).imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(stringResource(R.string.rk_fu_new), style = MaterialTheme.typography.titleLarge)
        // Errors are looked up by key in the map that the caller fills after a failed save:
        // "title" here, "due_at" for the date field.
        Field(title.value, { title.value = it }, stringResource(R.string.rk_fu_what), error = errors.value["title"])
        Field(name.value, { name.value = it }, stringResource(R.string.rk_fu_contact))
        Field(phone.value, { phone.value = it }, stringResource(R.string.rk_fu_phone),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        // The placeholder is today's ISO date from LocalDate.toString (yyyy-MM-dd) followed by "
        // 10:00", which shows the expected date-time format. It is rebuilt on each recomposition.
        Field(due.value, { due.value = it }, stringResource(R.string.rk_fu_when), error = errors.value["due_at"],
            placeholder = LocalDate.now().toString() + " 10:00")
        // The label takes the currency string cur as its format argument.
        Field(amount.value, { amount.value = it }, stringResource(R.string.rk_amount, cur),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        Field(notes.value, { notes.value = it }, stringResource(R.string.rk_fu_notes), singleLine = false, lines = 3)
        // optBoolean returns false when "enabled" is missing, so a JSON without that key hides the
        // whole SMS section.
        if (sms.optBoolean("enabled")) {
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                    .background(LL.extra.border.copy(alpha = 0.3f)).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.fu_sms_toggle), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                    Switch(smsOn.value, { smsOn.value = it })
                }
                // Turning the switch off only hides these controls. smsText, smsOwn and smsWhen
                // keep their values, so turning it back on restores them.
                if (smsOn.value) {
                    val messageError = errors.value["sms_message"]
                    // SMS text is capped at 918 characters
                    Field(smsText.value, { smsText.value = it.take(918) }, stringResource(R.string.fu_sms_message),
                        error = messageError, singleLine = false, lines = 3)
                    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Each chip appends a space and its token, then cuts the result to the
                        // same 918 characters. For example, a 915-character text plus " {name}" (7
                        // characters) is cut to 918, so only " {n" is added. The chips are always
                        // drawn unselected.
                        listOf("{name}", "{amount}", "{business}", "{date}").forEach { token ->
                            FilterChip(false, { smsText.value = (smsText.value + " " + token).take(918) },
                                { Text(token) })
                        }
                    }
                    SectionLabel(stringResource(R.string.fu_sms_sender))
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The two sender chips act as a pair driven by one flag: false selects the
                        // first chip and true selects the second. The second can only be picked
                        // while s(sms, "own_sender") is non-null.
                        FilterChip(!smsOwn.value, { smsOwn.value = false }, { FollowupSheetSystemSenderSlot(sms)() })
                        FilterChip(smsOwn.value, { smsOwn.value = true }, { FollowupSheetOwnSenderSlot(sms)() },
                            enabled = s(sms, "own_sender") != null)
                    }
                    SectionLabel(stringResource(R.string.fu_sms_when))
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // smsWhen is compared to the literals "now" and "due". Any other value
                        // leaves both chips unselected.
                        FilterChip(smsWhen.value == "now", { smsWhen.value = "now" },
                            { Text(stringResource(R.string.fu_sms_when_now)) })
                        FilterChip(smsWhen.value == "due", { smsWhen.value = "due" },
                            { Text(stringResource(R.string.fu_sms_when_due)) })
                    }
                    val segments = smsSegments(smsText.value)
                    val price = sms.optString("price_per_segment").toDoubleOrNull() ?: 0.0
                    Text(stringResource(R.string.fu_sms_cost, segments, Money.format((segments * price).toString(), repo.state)),
                        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall)
                    // These errors are shown only while the SMS switch is on. They appear in a
                    // fixed order: sender, contact phone, then balance.
                    val smsOwnError = errors.value["sms_sender"]
                    val contactPhoneError = errors.value["contact_phone"]
                    val balanceError = errors.value["balance"]
                    smsOwnError?.let { Text(it, color = LL.extra.danger, style = MaterialTheme.typography.bodySmall) }
                    contactPhoneError?.let { Text(it, color = LL.extra.danger, style = MaterialTheme.typography.bodySmall) }
                    balanceError?.let { Text(it, color = LL.extra.danger, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
        // The label changes to the save-and-send text only when SMS is on and set to "now". The
        // button is enabled only while the title has a non-blank character.
        PrimaryButton(stringResource(if (smsOn.value && smsWhen.value == "now") R.string.fu_save_send else R.string.save),
            {
                // busy is set before the coroutine starts, so the loading state shows at once. The
                // errors are cleared so that messages from an earlier attempt disappear while
                // onSave runs.
                busy.value = true
                errors.value = emptyMap()
                scope.launch { onSave() }
            }, Modifier.fillMaxWidth(), enabled = title.value.isNotBlank(), loading = busy.value)
    }
}
