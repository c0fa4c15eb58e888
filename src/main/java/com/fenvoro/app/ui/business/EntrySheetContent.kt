/*
 * Builds the body of the record-entry sheet from state the caller owns. Every field value, the
 * error map and the busy and confirmDelete flags arrive as MutableState, and each input writes
 * straight back through a small setter. Saving runs from the primary button through
 * validateAndSave into saveEntrySheet on the given scope. The delete button only raises
 * confirmDelete, and the dialog buttons in EntrySheetDeleteLauncher act on it.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Record-entry sheet content + save/delete.

@Composable
internal fun EntrySheetContent(
    kind: String,
    cur: String,
    scope: CoroutineScope,
    repo: Repository,
    e: JSONObject?,
    onSaved: () -> Unit,
    amount: MutableState<String>,
    errors: MutableState<Map<String, String>>,
    date: MutableState<String>,
    category: MutableState<String>,
    cats: List<String>,
    description: MutableState<String>,
    party: MutableState<String>,
    busy: MutableState<Boolean>,
    confirmDelete: MutableState<Boolean>,
) {
            // imePadding keeps the lower fields and buttons above the soft keyboard, and
            // verticalScroll keeps them reachable when the keyboard shrinks the space.
            Column(
                Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp).imePadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Only a kind equal to "in" picks the incoming title, and any other value falls to
                // the outgoing strings; the party label below follows the same rule.
                Text(stringResource(if (kind == "in") R.string.rk_add_in else R.string.rk_add_out),
                    style = MaterialTheme.typography.titleLarge)
                // The decimal keyboard is only a hint, so amount can still hold non-numeric text;
                // a null errors["amount"] shows no message.
                Field(amount.value, { v -> setAmountFromText(amount, v) },
                    stringResource(R.string.rk_amount, cur),
                    error = errors.value["amount"],
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
                // Date is free text with no format check here, so a bad value is only reported
                // through errors["date"].
                Field(date.value, { v -> setDateFromText(date, v) },
                    stringResource(R.string.rk_date),
                    error = errors.value["date"])
                Field(category.value, { v -> setCategoryFromText(category, v) },
                    stringResource(R.string.rk_category))
                // Category chips
                Row(Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A chip is selected only when category equals its text exactly, so typing
                    // "Rent" selects a "Rent" chip while "rent" selects none; an empty cats list
                    // leaves the row empty.
                    cats.forEach { c ->
                        FilterChip(
                            selected = category.value == c,
                            onClick = { setCategoryFromSelection(category, c) },
                            label = { Text(c) })
                    }
                }
                Field(description.value, { v -> setDescriptionFromText(description, v) },
                    stringResource(R.string.rk_description))
                Field(party.value, { v -> setPartyFromText(party, v) },
                    stringResource(if (kind == "in") R.string.rk_party_in else R.string.rk_party_out))
                // Save is enabled only while amount is non-blank, so an amount of "  " cannot
                // start a save.
                PrimaryButton(stringResource(R.string.save),
                    { validateAndSave(scope, repo, e, kind, onSaved, amount, errors, date, category, description, party, busy) },
                    Modifier.fillMaxWidth(),
                    enabled = amount.value.isNotBlank(), loading = busy.value)
                // The delete button appears only when e is non-null.
                e?.let {
                    SecondaryButton(stringResource(R.string.biz_delete), { showDeleteConfirm(confirmDelete) },
                        Modifier.fillMaxWidth(), true, null, true)
                }
            }
}

        /**
         * These setters store text exactly as given, with no trimming or parsing, so leading
         * spaces or a comma decimal stay in state.
         */
        private fun setDateFromText(date: MutableState<String>, text: String) {
            date.value = text
        }
        private fun setDescriptionFromText(description: MutableState<String>, text: String) {
            description.value = text
        }
        private fun setAmountFromText(amount: MutableState<String>, text: String) {
            amount.value = text
        }
        private fun setPartyFromText(party: MutableState<String>, text: String) {
            party.value = text
        }
        private fun setCategoryFromText(category: MutableState<String>, text: String) {
            category.value = text
        }
        /**
         * Chip taps and typing write the same state, so whichever comes last wins.
         */
        private fun setCategoryFromSelection(category: MutableState<String>, text: String) {
            category.value = text
        }
        /**
         * Only raises the flag; the confirm and dismiss buttons in EntrySheetDeleteLauncher lower
         * it again.
         */
        private fun showDeleteConfirm(confirmDelete: MutableState<Boolean>) {
            confirmDelete.value = true
        }
        /**
         * No check runs here despite the name, and the only client-side gate is the enabled
         * condition on the save button.
         */
        private fun validateAndSave(
            scope: CoroutineScope,
            repo: Repository,
            e: JSONObject?,
            kind: String,
            onSaved: () -> Unit,
            amount: MutableState<String>,
            errors: MutableState<Map<String, String>>,
            date: MutableState<String>,
            category: MutableState<String>,
            description: MutableState<String>,
            party: MutableState<String>,
            busy: MutableState<Boolean>,
        ) {
            // Clearing errors before the launch removes old field messages at once, so a
            // resubmitted form shows no stale errors while the request runs.
            busy.value = true; errors.value = emptyMap()
            // The save itself is saveEntrySheet's: the entry goes as typed, and the server's field
            // errors (amount, date) come back into errors; busy is cleared when it ends.
            scope.launch { saveEntrySheet(repo, e, kind, onSaved, amount, date, category, description, party, errors, busy) }
        }
