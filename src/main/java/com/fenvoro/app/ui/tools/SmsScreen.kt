/*
 * Builds a bulk SMS screen from a view model's Load state, and keeps the recipient list, message
 * and sender-ID input as local Compose state. Numbers reach one shared snapshot list by three
 * paths: the typed field via addTyped, the contact picker, and a file import that runs in a
 * coroutine. The cost line, the {name} preview, the character hint and the confirm dialog are
 * recomputed from that list and the message on every recomposition, using personalise and
 * smsSegments. Sending always passes through a confirm dialog, and only its confirm button hands
 * the list, message and imported flag to sendSmsAndReport, whose callbacks write the error,
 * message, flag and busy state back.
 */
package com.fenvoro.app.ui.tools

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch
import org.json.JSONArray
import kotlin.math.ceil

// Bulk SMS: sender-ID status, numbers (typed, from contacts or CSV), optional {name}
// personalisation, estimated cost from segment maths, max 5000 recipients, confirm dialog,
// batch history.

private const val MAX_RECIPIENTS = 5000

/**
 * Entry composable for the screen. The view model is keyed "sms" and built by an inline factory
 * that passes the repository from LocalRepo, so later recompositions in the same owner get the
 * existing SmsVm back.
 */
@Composable
fun SmsScreen(nav: NavController) {
    val repo = LocalRepo.current
    val vm: SmsVm = viewModel(key = "sms", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SmsVm(repo) as T
    })
    val state by vm.state.collectAsState()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    // Recipients and the imported flag use plain remember, so they reset if the composition is
    // recreated, whereas typed, message and senderId use rememberSaveable and survive saved-state
    // restoration.
    val recipients = remember { mutableStateListOf<Recipient>() }
    var typed by rememberSaveable { mutableStateOf("") }
    // The message is kept as a State object as well as a delegated var because SmsPreviewContent
    // receives the State itself.
    val messageState = rememberSaveable { mutableStateOf("") }
    var message by messageState
    val senderId = rememberSaveable { mutableStateOf("") }
    var imported by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<ApiException?>(null) }
    var busy by remember { mutableStateOf(false) }
    var confirm by remember { mutableStateOf(false) }
    // The sender-ID card keeps its own error and busy flag, apart from the send form's.
    val senderErr = remember { mutableStateOf<ApiException?>(null) }
    val senderBusy = remember { mutableStateOf(false) }

    // Runs once on first composition with true; the retry in the error state calls load() with its
    // default argument instead.
    LaunchedEffect(Unit) { vm.load(true) }

    // Splits the typed input on whitespace, commas and semicolons and adds numbers not yet listed.
    fun addTyped() {
        // For example "0712345678, 0754000000;0712345678" adds two entries, because the repeated
        // number matches one already listed; unlike the CSV import, no phone-format check is
        // applied here.
        typed.split(Regex("[\\s,;]+")).map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            if (recipients.none { r -> r.phone == it }) recipients.add(Recipient(it))
        }
        // Clearing the field also disables the Add button, which is enabled only for non-blank
        // input.
        typed = ""
    }

    // Reads the picked contact with a projection whose column 0 is taken as the phone and column 1
    // as the name. Only the first row is used, a blank or already listed phone is ignored, and
    // runCatching swallows any query exception, so a failed pick adds nothing.
    val pickContact = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        val uri = res.data?.data
        if (uri != null && res.resultCode == Activity.RESULT_OK) {
            runCatching {
                ctx.contentResolver.query(uri, arrayOf("data1", "display_name"), null, null, null)?.use { c ->
                    if (c.moveToFirst()) {
                        val phone = c.getString(0) ?: ""
                        val name = c.getString(1) ?: ""
                        if (phone.isNotBlank() && recipients.none { it.phone == phone }) {
                            recipients.add(Recipient(phone, name))
                        }
                    }
                }
            }
        }
    }

    // A cancelled document picker delivers a null uri, which returns early without touching the
    // list.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        // Imports are not capped here. Going past MAX_RECIPIENTS shows the danger banner and
        // disables sending. The imported flag is passed to sendSms.
        scope.launch { importRecipientsFile(ctx, uri, recipients, snackbar) { imported = it } }
    }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.sms_title), { nav.navigateUp() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                val d = s.data
                // A missing or non-numeric price falls back to 0.0, which makes every estimated
                // cost zero while sending stays possible.
                val cps = d.optString("price_per_segment", "0").toDoubleOrNull() ?: 0.0
                val sender = d.optJSONObject("sender_id")
                // Only an "approved" status lets the send button enable; "pending", "rejected" or
                // any other value keeps it off.
                val senderOk = sender?.optString("status") == "approved"

                // Each recipient is costed on their own personalised text, so names of different
                // lengths can change segment counts; for example, two recipients whose texts are
                // 150 and 170 characters give 1 + 2 = 3 segments, times the price per segment.
                val cost = recipients.sumOf { smsSegments(personalise(message, it.name)) } * cps

                // The scrolling column takes the remaining height under the header, and imePadding
                // keeps the fields above the keyboard.
                Column(
                    Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        stringResource(R.string.sms_intro, Money.format(d.optString("price_per_segment"), repo.state)),
                        color = LL.extra.muted,
                    )
                    // When SMS is reported as disabled, the form still renders below the warning,
                    // but the send button stays disabled.
                    if (!d.optBoolean("enabled")) {
                        InfoBanner(stringResource(R.string.sms_disabled), tone = "warning")
                    }

                    // Sender-ID status.
                    if (sender == null) {
                        AppCard {
                            // With no sender ID on record, the registration form replaces the
                            // status banner; its separate error and busy holders keep a failed
                            // registration from marking or blocking the send form.
                            SmsRegisterContent(d, repo, senderId, scope, snackbar, ctx, vm, senderErr, senderBusy)
                        }
                    } else {
                        val status = sender.optString("status")
                        // optString returns the text "null" for a JSON null, so that value is
                        // treated like a blank note and omitted.
                        val note = sender.optString("note").takeIf { it.isNotBlank() && it != "null" }
                        InfoBanner(
                            buildString {
                                append(stringResource(R.string.sms_sender_status,
                                    sender.optString("sender_id"), statusWord(status)))
                                if (note != null) append(" ").append(note)
                                // The approval hint is keyed on the raw status string; the tone
                                // below maps "approved" to success, "rejected" to danger and every
                                // other status to info.
                                if (sender.optString("status") == "pending") append(" ")
                                    .append(stringResource(R.string.sms_send_after_approval))
                            },
                            tone = when (sender.optString("status")) {
                                "approved" -> "success"
                                "rejected" -> "danger"
                                else -> "info"
                            },
                        )
                    }

                    SectionHeader(stringResource(R.string.sms_recipients_n, num(recipients.size)))
                    // Paste numbers.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Field(typed, { typed = it }, stringResource(R.string.sms_add_numbers), Modifier.weight(1f),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                            placeholder = "0712345678, 0754…")
                    }
                    // Add the typed numbers, pick a contact or import a CSV.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TextButton(onClick = { addTyped() }, enabled = typed.isNotBlank()) {
                            Text(stringResource(R.string.sms_add))
                        }
                        AssistChip(
                            onClick = {
                                runCatching {
                                    // Launching an ACTION_PICK intent throws when no app can
                                    // handle it; runCatching turns that into a silent no-op.
                                    pickContact.launch(
                                        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                                    )
                                }
                            },
                            label = { Text(stringResource(R.string.sms_from_contacts)) },
                            leadingIcon = { Icon(Icons.Outlined.Contacts, null) },
                        )
                        // The MIME list covers the several types that providers report for CSV
                        // files, plus plain text.
                        AssistChip(
                            onClick = {
                                pickFile.launch(
                                    arrayOf("text/csv", "text/comma-separated-values", "text/plain", "application/csv")
                                )
                            },
                            label = { Text(stringResource(R.string.sms_import_csv)) },
                            leadingIcon = { Icon(Icons.Outlined.UploadFile, null) },
                        )
                    }
                    Text(
                        stringResource(R.string.sms_csv_hint),
                        color = LL.extra.faint,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    if (recipients.isNotEmpty()) {
                        RecipientChips(recipients)
                        // Shows how many recipients lie beyond the first 60; for example, 75
                        // recipients give 15.
                        if (recipients.size > 60)
                            Text(
                                stringResource(R.string.sms_and_more, recipients.size - 60),
                                color = LL.extra.muted,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        // Clearing the list also resets the imported flag, so a later send of only
                        // typed numbers is not reported as imported.
                        TextButton(onClick = {
                            recipients.clear()
                            imported = false
                        }) {
                            Text(stringResource(R.string.sms_clear_all), color = LL.extra.danger)
                        }
                    }
                    Field(
                        message,
                        {
                            // At most six 153-char parts.
                            message = it.take(918)
                            err = null
                        },
                        stringResource(R.string.message),
                        error = err?.fields?.get("message"),
                        hint = stringResource(
                            R.string.sms_chars,
                            personalise(message, recipients.firstOrNull()?.name ?: "").length,
                            smsSegments(personalise(message, recipients.firstOrNull()?.name ?: "")),
                        ),
                        singleLine = false,
                        lines = 4,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Appends the placeholder at the end of the message whatever the cursor
                        // position, and this path bypasses the take(918) limit applied in
                        // onValueChange.
                        AssistChip(onClick = { message = message + "{name}" }, label = { Text("+ {name}") })
                        Spacer(Modifier.width(8.dp))
                        Text(
                            stringResource(R.string.sms_name_tip),
                            Modifier.weight(1f),
                            color = LL.extra.muted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Matching "{name" without the closing brace also catches "{names}" and a
                    // partly typed placeholder.
                    if (message.contains("{name", ignoreCase = true) && recipients.isNotEmpty()) {
                        AppCard(padding = 12.dp) {
                            SmsPreviewContent(recipients, messageState)
                        }
                    }
                    // The banner appears only above 5000, so exactly 5000 recipients is still
                    // allowed.
                    if (recipients.size > MAX_RECIPIENTS)
                        InfoBanner(stringResource(R.string.sms_max, num(MAX_RECIPIENTS.toLong())), tone = "danger")

                    // Errors without field details are shown as a banner.
                    val formErr = err?.takeIf { it.fields.isEmpty() }
                    if (formErr != null) {
                        InfoBanner(formErr.message, tone = "danger")
                    }

                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.estimated_cost), Modifier.weight(1f), color = LL.extra.muted)
                        // The Double cost is passed in its toString form; for example, 3 segments
                        // at 0.5 give "1.5".
                        Text(Money.format(cost.toString(), repo.state), style = MaterialTheme.typography.titleMedium)
                    }
                    // Enabled only when SMS is enabled, the sender is approved, the message is
                    // non-blank, at least one number is listed or typed, and the list holds at
                    // most MAX_RECIPIENTS; the busy flag set from the dialog is passed as the
                    // loading state.
                    PrimaryButton(
                        stringResource(R.string.sms_send),
                        {
                            // Typed numbers not yet added are merged into the list before the
                            // dialog opens, so the dialog's count and cost include them.
                            if (typed.isNotBlank()) addTyped()
                            confirm = true
                        },
                        Modifier.fillMaxWidth(),
                        d.optBoolean("enabled") && senderOk && message.isNotBlank() &&
                            (recipients.isNotEmpty() || typed.isNotBlank()) &&
                            recipients.size <= MAX_RECIPIENTS,
                        busy,
                        Icons.AutoMirrored.Filled.Send,
                    )

                    SectionHeader(stringResource(R.string.sms_history))
                    // A missing batches array counts as empty and shows the no-history text; the
                    // history card is drawn either way.
                    val batches = d.optJSONArray("batches") ?: JSONArray()
                    if (batches.length() == 0) Text(stringResource(R.string.sms_no_history), color = LL.extra.muted)
                    AppCard(padding = 0.dp) {
                        SmsBatchList(batches, repo)
                    }
                    // Adds bottom space equal to the navigation-bar inset so the last history row
                    // is not covered.
                    Spacer(Modifier.navigationBarsPadding())
                }
                // The dialog sits outside the scrolling column but inside the Ok branch, so it can
                // only show while data is loaded.
                if (confirm) {
                    // Confirming closes the dialog, sets busy and clears err before the coroutine
                    // starts, so the button shows loading and old errors disappear at once.
                    AlertDialog(
                        onDismissRequest = { confirm = false },
                        confirmButton = {
                            TextButton(onClick = {
                                confirm = false
                                busy = true
                                err = null
                                scope.launch {
                                    // On an error the recipients and message are kept so the user
                                    // can retry; the reload after a send refreshes the batch
                                    // history and the sender status.
                                    sendSmsAndReport(recipients, message, imported, repo, snackbar, ctx, vm,
                                        { err = it }, { message = it }, { imported = it }, { busy = it })
                                }
                            }) {
                                Text(stringResource(R.string.send))
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { confirm = false }) {
                                Text(stringResource(R.string.cancel))
                            }
                        },
                        title = { Text(stringResource(R.string.sms_confirm_title)) },
                        text = {
                            Text(stringResource(R.string.sms_confirm_body,
                                recipients.size, Money.format(cost.toString(), repo.state)))
                        },
                    )
                }
            }
        }
    }
}

/** Import sniffing: the phone column is the one whose cells most often look phone-like, the name
 *  column the one whose cells most often hold letters without looking like a phone. */
fun parseRecipientsCsv(text: String): List<Recipient> {
    // Each line is split on commas, semicolons and tabs, and each cell loses surrounding spaces
    // and double quotes; lines whose cells are all empty are dropped, and rows may differ in
    // length.
    val rows = text.lineSequence()
        .map { line -> line.split(',', ';', '\t').map { it.trim().trim('"') } }
        .filter { r -> r.any { it.isNotEmpty() } }
        .toList()
    if (rows.isEmpty()) return emptyList()
    // Scanning up to the widest row lets a column present in only some rows still be scored.
    val width = rows.maxOf { it.size }
    var phoneRatio = 0.0
    var nameRatio = 0.0
    var nameCol = -1
    var phoneCol = -1
    for (col in 0 until width) {
        // Empty and absent cells are left out, so each ratio is taken over that column's non-empty
        // cells only.
        val cells = rows.mapNotNull { it.getOrNull(col)?.takeIf { v -> v.isNotEmpty() } }
        if (cells.isNotEmpty()) {
            val phones = cells.count { phoneLike(it) }.toDouble() / cells.size
            val names = cells.count { v -> v.any { c -> c.isLetter() } && !phoneLike(v) }.toDouble() / cells.size
            // The strict comparison keeps the leftmost column on ties. For rows "Ann,0712345678"
            // and "Bob,0754000000", column 0 scores phones 0 and names 1.0, while column 1 scores
            // phones 1.0 and names 0, so phoneCol is 1 and nameCol is 0.
            if (phones > phoneRatio) {
                phoneRatio = phones
                phoneCol = col
            }
            if (names > nameRatio) {
                nameRatio = names
                nameCol = col
            }
        }
    }
    // If under half the cells in the best column look like phones, nothing is imported; a header
    // row only lowers the ratio, so one header plus three numbers still gives 0.75.
    if (phoneRatio < 0.5) return emptyList()
    // A name column must also reach half its cells and cannot be the phone column; otherwise every
    // name is left empty.
    if (nameRatio < 0.5 || nameCol == phoneCol) nameCol = -1
    return rows.mapNotNull { row ->
        val phone = row.getOrNull(phoneCol)?.takeIf { phoneLike(it) } ?: return@mapNotNull null
        Recipient(phone, if (nameCol >= 0) row.getOrNull(nameCol) ?: "" else "")
    }.distinctBy { it.phone }
}

/** Replaces {name} / {names} (any case) and collapses runs of whitespace. */
internal fun personalise(message: String, name: String): String {
    // With an empty name, "Hi {name} there" first becomes "Hi  there" and then "Hi there". Any run
    // of two or more whitespace characters, line breaks included, becomes one space, which also
    // affects the lengths used for segment counts and costs.
    return message.replace(Regex("\\{names?\\}", RegexOption.IGNORE_CASE), name)
        .replace(Regex("\\s{2,}"), " ")
}

/**
 * Needs an optional leading plus followed by 9 to 20 digits, spaces, parentheses, dots or hyphens,
 * plus at least nine digits in all, so "0712345678" passes while "(12) 34-56" fits the pattern but
 * fails on its six digits.
 */
private fun phoneLike(s: String) =
    s.trim().matches(Regex("^\\+?[\\d\\s().-]{9,20}$")) && s.count { it.isDigit() } >= 9

// A single SMS holds 160 chars; longer texts are split into parts of 153 chars each (the follow-up
// reminder's SMS counts the same way).
internal fun smsSegments(m: String) = if (m.length <= 160) 1 else ceil(m.length / 153.0).toInt()

/**
 * Maps known status codes to localized words; it calls stringResource, so it can run only during
 * composition. Unknown codes keep their text with underscores turned into spaces, so
 * "under_review" shows as "under review".
 */
@Composable
fun statusWord(s: String): String = when (s) {
    // Unknown statuses fall back to a cleaned raw string.
    "pending" -> stringResource(R.string.w_pending)
    "approved" -> stringResource(R.string.w_approved)
    "rejected" -> stringResource(R.string.w_rejected)
    "paid" -> stringResource(R.string.w_paid)
    "active" -> stringResource(R.string.w_active)
    "suspended" -> stringResource(R.string.w_suspended)
    "expired" -> stringResource(R.string.w_expired)
    "error" -> stringResource(R.string.w_error)
    "connected" -> stringResource(R.string.w_connected)
    else -> s.replace('_', ' ')
}
