/*
 * Renders an editable invoice or receipt sheet in Compose and writes each edit back into state
 * holders that the caller owns and passes in. The composable `invoke` reads those holders and the
 * `lines` list, and each input's callback hands the new text to a small setter that replaces the
 * stored value. Each line is an immutable triple of description, quantity and price. Pressing save
 * goes through `saveInvoice`, which marks the sheet busy, clears earlier errors and starts
 * `saveInvoiceSheet` in the caller's coroutine scope.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import dates.DueDates
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Only `inv`, `kind`, `dec`, `cur` and `total` are plain values, and the rest are shared holders,
 * so a write made here shows up wherever the caller reads the same state. `total` is fixed at
 * construction, and nothing in this class recomputes it from the lines, discount or tax.
 */
class InvoiceSheetContent(
    private val inv: JSONObject?,
    private val kind: String,
    private val lines: SnapshotStateList<Triple<String, String, String>>,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val onSaved: () -> Unit,
    private val design: MutableState<String>,
    private val customer: MutableState<String>,
    private val phone: MutableState<String>,
    private val errors: MutableState<Map<String, String>>,
    private val dec: KeyboardOptions,
    private val cur: String,
    private val discount: MutableState<String>,
    private val tax: MutableState<String>,
    private val due: MutableState<String>,
    private val notes: MutableState<String>,
    private val total: Double,
    private val busy: MutableState<Boolean>
) {
    fun storeCustomerName(s: String) { customer.value = s }

    fun storeDesign(s: String) { design.value = s }

    /**
     * A `Triple` cannot be changed in place, so every line setter rebuilds the whole triple from
     * the two untouched values plus the new one. For example, changing the price of ("Pen", "2",
     * "5") to "6" stores ("Pen", "2", "6"). Assigning by index to the `SnapshotStateList` is what
     * makes the rows recompose.
     */
    fun setLinePrice(lines: SnapshotStateList<Triple<String, String, String>>, index: Int, description: String, qty: String, value: String) { lines[index] = Triple(description, qty, value) }

    /**
     * The parameters shadow the fields of the same names, and the call at the save button passes
     * those fields back in. `busy` is set before the launch so the button shows loading at once.
     * `errors` is emptied so messages from an earlier attempt do not stay on screen while the new
     * save runs.
     */
    fun saveInvoice(scope: CoroutineScope, design: MutableState<String>, customer: MutableState<String>, repo: Repository, inv: JSONObject?, kind: String, onSaved: () -> Unit, lines: SnapshotStateList<Triple<String, String, String>>, phone: MutableState<String>, errors: MutableState<Map<String, String>>, notes: MutableState<String>, due: MutableState<String>, discount: MutableState<String>, tax: MutableState<String>, busy: MutableState<Boolean>) {
        busy.value = true
        errors.value = emptyMap()
        scope.launch {
            // The save itself is saveInvoiceSheet's: it sets the field errors and clears busy.
            saveInvoiceSheet(repo, inv, kind, onSaved, lines, design, customer, phone, discount, tax, due, notes, errors, busy)
        }
    }

    /**
     * The three line setters take their kept values in different orders: (description, qty) here
     * for price, (description, price) here for quantity, and (qty, price) for the description.
     * Passing them in the wrong order would swap columns of the line.
     */
    fun setLineQuantity(lines: SnapshotStateList<Triple<String, String, String>>, index: Int, description: String, price: String, value: String) { lines[index] = Triple(description, value, price) }

    fun setLineDescription(lines: SnapshotStateList<Triple<String, String, String>>, index: Int, qty: String, price: String, value: String) { lines[index] = Triple(value, qty, price) }

    fun storeDiscount(s: MutableState<String>, value: String) { s.value = value }

    fun storeTax(s: MutableState<String>, value: String) { s.value = value }

    fun storeNotes(s: MutableState<String>, value: String) { s.value = value }

    fun storeDueDate(s: MutableState<String>, value: String) { s.value = value }

    /**
     * A new line starts with a blank description, quantity "1" and a blank price. Because save is
     * enabled only when some description is non-blank, adding an empty line alone never enables
     * saving.
     */
    fun addLine(lines: SnapshotStateList<Triple<String, String, String>>) { lines.add(Triple("", "1", "")) }

    /**
     * `removeAt` throws for an index outside the list. The sheet offers removal only while more
     * than one line exists, so the UI cannot empty the list.
     */
    fun removeLine(lines: SnapshotStateList<Triple<String, String, String>>, index: Int) { lines.removeAt(index) }

    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        Column(
            Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp).imePadding().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // On `JSONObject`, `optString` returns a string rather than null for a missing key.
            // The "new receipt" or "new invoice" title is therefore reached only when `inv` itself
            // is null.
            Text(inv?.optString("number")
                ?: stringResource(if (kind == "receipt") R.string.inv_new_receipt else R.string.inv_new_invoice), style = MaterialTheme.typography.titleLarge)
            SectionLabel(stringResource(R.string.inv_design))
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each entry pairs a design key with a label resource, and the chip whose key
                // equals `design.value` is drawn as selected.
                DESIGNS.forEach { (key, labelRes) ->
                    FilterChip(design.value == key, { storeDesign(key) }, { Text(stringResource(labelRes)) })
                }
            }
            Field(customer.value, { storeCustomerName(it) }, stringResource(R.string.inv_customer))
            Field(phone.value, { phone.value = it }, stringResource(R.string.rk_fu_phone), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            SectionLabel(stringResource(R.string.inv_items), Modifier.padding(top = 4.dp))
            // A save error stored under "items" is shown above the lines instead of beside any
            // single field.
            errors.value["items"]
                ?.let { err -> Text(err, color = LL.extra.danger, style = MaterialTheme.typography.bodySmall) }
            // Each row's callbacks capture `i` and the destructured values from this composition
            // pass, and the setters rebuild the line from those captured values.
            lines.forEachIndexed { i, (description, qty, price) ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Field(description, { setLineDescription(lines, i, qty, price, it) }, stringResource(R.string.inv_item), Modifier.weight(1f))
                    Field(qty, { setLineQuantity(lines, i, description, price, it) }, stringResource(R.string.inv_qty), Modifier.width(64.dp), keyboardOptions = dec)
                    Field(price, { setLinePrice(lines, i, description, qty, it) }, stringResource(R.string.inv_price), Modifier.width(96.dp), keyboardOptions = dec)
                    if (lines.size > 1) {
                        IconButton({ removeLine(lines, i) }, Modifier.size(32.dp)) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            }
            TextButton({ addLine(lines) }) {
                Icon(Icons.Default.Add, contentDescription = null, Modifier.size(16.dp))
                Text(" " + stringResource(R.string.inv_add_item))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Field(discount.value, { storeDiscount(discount, it) }, stringResource(R.string.inv_discount, cur), Modifier.weight(1f), keyboardOptions = dec)
                Field(tax.value, { storeTax(tax, it) }, stringResource(R.string.inv_tax), Modifier.weight(1f), keyboardOptions = dec)
            }
            // The due-date field appears only when `kind` is "invoice". The placeholder, taken
            // from `DueDates.defaultFor` for today, is only a hint and is never written into
            // `due`. Errors for this field come from the "due_date" key.
            if (kind == "invoice") Field(due.value, { storeDueDate(due, it) }, stringResource(R.string.inv_due), error = errors.value["due_date"], placeholder = DueDates.defaultFor(LocalDate.now()).toString())
            Field(notes.value, { storeNotes(notes, it) }, stringResource(R.string.inv_notes), lines = 2)
            Row(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.inv_total), Modifier.weight(1f), fontWeight = FontWeight.Medium)
                // This shows the constructor's `total` formatted with `NUM`, prefixed by the
                // currency string and a space.
                Text(cur + " " + NUM.format(total), color = MaterialTheme.colorScheme.primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            // Save stays disabled until at least one line has a non-blank description. While
            // `busy` is true the button shows its loading state.
            PrimaryButton(stringResource(R.string.save), {
                saveInvoice(
                    scope = scope,
                    design = design,
                    customer = customer,
                    repo = repo,
                    inv = inv,
                    kind = kind,
                    onSaved = onSaved,
                    lines = lines,
                    phone = phone,
                    errors = errors,
                    notes = notes,
                    due = due,
                    discount = discount,
                    tax = tax,
                    busy = busy
                )
            }, Modifier.fillMaxWidth(), enabled = lines.any { it.first.isNotBlank() }, loading = busy.value)
        }
    }
}
