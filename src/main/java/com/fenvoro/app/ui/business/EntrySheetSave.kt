/*
 * Builds a JSON body from the entry's kind and form fields, saves it through the repository, then
 * calls onSaved. A null e passes a null id to saveRecordEntry. Any failure fills errors, and busy
 * is cleared afterwards.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

internal suspend fun saveEntrySheet(
    repo: Repository,
    e: JSONObject?,
    kind: String,
    onSaved: () -> Unit,
    amount: MutableState<String>,
    date: MutableState<String>,
    category: MutableState<String>,
    description: MutableState<String>,
    party: MutableState<String>,
    errors: MutableState<Map<String, String>>,
    busy: MutableState<Boolean>,
) {
    try {
        // Values go in as the raw form strings; amount is not converted to a number here.
        val body = JSONObject()
            .put("kind", kind)
            .put("amount", amount.value)
            .put("date", date.value)
            .put("category", category.value)
            .put("description", description.value)
            .put("party", party.value)
        repo.saveRecordEntry(e?.optLong("id"), body)
        onSaved()
    } catch (e: Throwable) {
        // A failure without field errors shows its message under the amount.
        val api = e.asApi()
        errors.value = api.fields.ifEmpty { mapOf("amount" to api.message) }
    } finally {
        busy.value = false
    }
}
