/*
 * Collects the invoice sheet's state into a JSON body and passes it to the repository with the
 * existing invoice's id, or null when inv is null. Success calls onSaved; a failure fills errors,
 * and busy is reset either way.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

suspend fun saveInvoiceSheet(
  repo: Repository,
  inv: JSONObject?,
  kind: String,
  onSaved: () -> Unit,
  lines: SnapshotStateList<Triple<String, String, String>>,
  design: MutableState<String>,
  customer: MutableState<String>,
  phone: MutableState<String>,
  discount: MutableState<String>,
  tax: MutableState<String>,
  due: MutableState<String>,
  notes: MutableState<String>,
  errors: MutableState<Map<String, String>>,
  busy: MutableState<Boolean>,
) {
  try {
    val items = JSONArray()
    // Rows with a blank item name are dropped; qty and unit are sent exactly as typed strings.
    lines.filter { it.first.isNotBlank() }
      .forEach { li -> items.put(JSONObject().put("item", li.first).put("qty", li.second).put("unit", li.third)) }
    // optLong yields 0 when inv lacks an id, so only a null inv gives a null id.
    val invoiceId = inv?.optLong("id")
    // An existing invoice keeps its issue date; with no inv, or a null lookup, today's local date
    // in yyyy-MM-dd form is used.
    val issueDate = inv?.let { s(it, "issue_date") } ?: LocalDate.now().toString()
    val body =
      JSONObject()
        .put("kind", kind)
        .put("design", design.value)
        .put("customer_name", customer.value)
        .put("customer_phone", phone.value)
        .put("items", items)
        .put("discount", discount.value)
        .put("tax_percent", tax.value)
        .put("issue_date", issueDate)
        .put("due_date", due.value)
        .put("notes", notes.value)
    repo.saveInvoice(invoiceId, body)
    onSaved()
  } catch (t: Throwable) {
    // A failure without field errors shows its message above the items.
    val api = t.asApi()
    errors.value = api.fields.ifEmpty { mapOf("items" to api.message) }
  } finally {
    // Runs after both success and failure, so the sheet never stays busy.
    busy.value = false
  }
}
