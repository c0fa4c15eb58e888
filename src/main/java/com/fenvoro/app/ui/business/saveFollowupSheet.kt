/*
 * Turns the follow-up sheet's state into one JSON body, saves it through the repository, then
 * either calls onSaved or fills errors. busy is reset to false whether the save succeeds or fails.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import java.time.LocalDateTime
import java.time.ZoneId
import org.json.JSONObject

suspend fun saveFollowupSheet(
  repo: Repository,
  onSaved: () -> Unit,
  due: MutableState<String>,
  title: MutableState<String>,
  name: MutableState<String>,
  phone: MutableState<String>,
  amount: MutableState<String>,
  notes: MutableState<String>,
  smsOn: MutableState<Boolean>,
  smsText: MutableState<String>,
  smsOwn: MutableState<Boolean>,
  smsWhen: MutableState<String>,
  errors: MutableState<Map<String, String>>,
  busy: MutableState<Boolean>,
) {
  try {
    // "yyyy-MM-dd HH:mm" local input becomes an ISO instant; unparsable text is sent as typed.
    val dueIso = due.value.trim().let { d ->
      if (d.isEmpty()) "" else runCatching { LocalDateTime.parse(d.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toString() }.getOrDefault(d)
    }
    val body = JSONObject()
      .put("title", title.value)
      .put("contact_name", name.value)
      .put("contact_phone", phone.value)
      .put("due_at", dueIso)
      .put("amount", amount.value)
      .put("notes", notes.value)
      .put("sms", smsOn.value)
      .put("sms_message", smsText.value)
      .put("sms_sender", if (smsOn.value && smsOwn.value) "own" else "system")
      .put("sms_when", smsWhen.value)
    repo.saveFollowup(body)
    // A bootstrap reload follows only an SMS sent "now"; scheduled or disabled SMS skip it.
    if (smsOn.value && smsWhen.value == "now") repo.bootstrap()
    // Reached only when saving and any bootstrap call did not throw.
    onSaved()
  } catch (t: Throwable) {
    val api = t.asApi()
    // Field errors replace the map whole; without them, the message goes under "balance", with a
    // null message becoming "".
    errors.value = api.fields.ifEmpty { mapOf("balance" to (api.message ?: "")) }
  } finally {
    busy.value = false
  }
}
