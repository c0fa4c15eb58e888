/*
 * Draws a card for connecting a messaging account. A header with an optional status pill comes
 * first, followed by either a banner saying why connecting is blocked or a form of five credential
 * fields. All editable values, the busy flag, the error and the dialog and help toggles are
 * MutableState holders owned by the caller, so the callbacks here only write into them and launch
 * the save or test helpers in the given scope. When an existing connection object is supplied, the
 * card also shows test and disconnect buttons, copyable webhook values, timestamps and any stored
 * error.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps no state of its own. Each value the UI edits is a caller's MutableState, so a write in a
 * callback recomposes whatever reads that holder. `a` is the current connection as JSON, or null
 * when none exists, and it controls which extra rows appear.
 */
internal class ConnectCardContent(
    private val allowed: Boolean,
    private val why: String,
    private val a: JSONObject?,
    private val phoneId: MutableState<String>,
    private val waba: MutableState<String>,
    private val token: MutableState<String>,
    private val secret: MutableState<String>,
    private val graph: MutableState<String>,
    private val scope: CoroutineScope,
    private val vm: WaVm,
    private val repo: Repository,
    private val purpose: String,
    private val snackbar: SnackbarHostState,
    private val ctx: Context,
    private val clipboard: ClipboardManager,
    private val err: MutableState<ApiException?>,
    private val busy: MutableState<Boolean>,
    private val disconnect: MutableState<Boolean>,
    private val help: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        with(cardScope) {
            // A local read lets the null checks below narrow `a`.
            val a = a
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.wa_your_number),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                if (a != null) {
                    // optString gives an empty string when "status" is missing, so the pill is
                    // still drawn whenever a connection object exists.
                    StatusPill(a.optString("status"))
                }
            }
            Spacer(Modifier.height(8.dp))
            // The return stops composing right after the banner, so a blocked user sees the header
            // and the reason but no form, buttons or connection details.
            if (!allowed) {
                InfoBanner(why)
                return
            }
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Reading each `.value` during composition subscribes the card to that holder, so
                // every keystroke that writes one of them recomposes the form.
                val phoneIdValue = phoneId.value
                val wabaValue = waba.value
                val tokenValue = token.value
                val secretValue = secret.value
                val graphValue = graph.value
                // Input is reduced to digits by setPhoneIdDigits. The error comes from the
                // ApiException's field map under the server key, and it is null when there is no
                // error or no entry for that key.
                Field(
                    value = phoneIdValue,
                    onValueChange = { setPhoneIdDigits(phoneId, it) },
                    label = stringResource(R.string.wa_phone_id),
                    error = err.value?.fields?.get("phone_number_id"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Field(
                    value = wabaValue,
                    onValueChange = { setWabaIdDigits(waba, it) },
                    label = stringResource(R.string.wa_waba_id),
                    error = err.value?.fields?.get("waba_id"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // The token is trimmed on every change. When the connection holds a non-null
                // "token_hint", the placeholder formats it into the saved-value hint; otherwise
                // the generic token placeholder is used.
                Field(
                    value = tokenValue,
                    onValueChange = { setToken(token, it) },
                    label = stringResource(R.string.wa_token),
                    error = err.value?.fields?.get("access_token"),
                    password = true,
                    placeholder = a?.s("token_hint")?.let { stringResource(R.string.wa_saved_hint, it) }
                        ?: stringResource(R.string.wa_token_ph),
                )
                // optBoolean treats a missing "app_secret_set" as false, so the "keep saved"
                // placeholder appears only when the server explicitly reports a stored secret.
                Field(
                    value = secretValue,
                    onValueChange = { secret.value = it.trim() },
                    label = stringResource(R.string.wa_app_secret),
                    error = err.value?.fields?.get("app_secret"),
                    password = true,
                    placeholder = if (a?.optBoolean("app_secret_set") == true) {
                        stringResource(R.string.wa_saved_keep)
                    } else {
                        stringResource(R.string.wa_secret_ph)
                    },
                )
                // The Graph version is only trimmed, with no digit filter, unlike the two ID
                // fields.
                Field(
                    value = graphValue,
                    onValueChange = { graph.value = it.trim() },
                    label = stringResource(R.string.wa_graph),
                    error = err.value?.fields?.get("graph_version"),
                )
                // Field errors are shown under their fields; only a general error gets a banner.
                err.value?.takeIf { it.fields.isEmpty() }?.let {
                    InfoBanner(it.message, tone = "danger")
                }

                // The click sets busy before launching so the button shows its loading state at
                // once. Clearing err first removes stale field and banner errors before the new
                // attempt. busy and err are handed to the helper so it can write the outcome back
                // into them.
                PrimaryButton(
                    text = stringResource(R.string.save),
                    modifier = Modifier.fillMaxWidth(),
                    loading = busy.value,
                    onClick = {
                        busy.value = true
                        err.value = null
                        scope.launch {
                            connectCardSaveAccount(vm, repo, purpose, snackbar, ctx, phoneId, waba, token, secret, graph, err, busy)
                        }
                    },
                )
                // Test, disconnect, the copy rows and the status details all describe a saved
                // connection, so they are composed only when `a` is non-null.
                if (a != null) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        SecondaryButton(
                            text = stringResource(R.string.wa_test),
                            modifier = Modifier.weight(1f),
                            onClick = {
                                busy.value = true
                                scope.launch {
                                    // The test leaves err untouched; its outcome is reported only
                                    // through the snackbar and the reloaded connection.
                                    connectCardTestAccount(repo, purpose, snackbar, ctx, vm, busy)
                                }
                            },
                        )
                        // The click only raises the disconnect flag through confirmDisconnect;
                        // this card makes no request.
                        SecondaryButton(
                            text = stringResource(R.string.wa_disconnect),
                            modifier = Modifier.weight(1f),
                            danger = true,
                            onClick = { confirmDisconnect(disconnect) },
                        )
                    }
                    // optString turns a missing key into an empty string, so CopyRow always
                    // receives a non-null value, and copying it puts that exact text on the
                    // clipboard.
                    CopyRow(stringResource(R.string.wa_webhook), a.optString("webhook_url")) { s ->
                        copyText(clipboard, scope, snackbar, ctx, s)
                    }
                    CopyRow(stringResource(R.string.wa_verify_token), a.optString("verify_token")) { s ->
                        copyText(clipboard, scope, snackbar, ctx, s)
                    }
                    // A dash is shown when `s` yields null for "display_phone".
                    Kv(stringResource(R.string.wa_number), a.s("display_phone") ?: "\u2014")
                    // A present timestamp string goes through `ago`; when it is absent, the
                    // localized "never" text is shown instead.
                    Kv(
                        stringResource(R.string.wa_last_test),
                        a.s("last_tested_at")?.let { ago(it) } ?: stringResource(R.string.never),
                    )
                    Kv(
                        stringResource(R.string.wa_last_message),
                        a.s("last_webhook_at")?.let { ago(it) } ?: stringResource(R.string.never),
                    )
                    // A stored connection error is shown as a danger banner beneath the details,
                    // separate from the form's err banner above.
                    a.s("last_error")?.let {
                        InfoBanner(it, tone = "danger")
                    }
                }
                // The whole row is clickable, not just the icon, and tapping it flips the help
                // flag through toggleHelp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { toggleHelp(help) }
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.wa_how_to),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Icon(
                        if (help.value) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                        contentDescription = null,
                    )
                }
                // The step list is composed only while help is true, and the icon above reflects
                // the same flag.
                if (help.value) {
                    val steps = listOf(
                        R.string.wa_step1,
                        R.string.wa_step2,
                        R.string.wa_step3,
                        R.string.wa_step4,
                        R.string.wa_step5,
                        R.string.wa_step6,
                    )
                    // Numbers start at one: index 0 renders as "1. " followed by the first step's
                    // text.
                    steps.forEachIndexed { index, step ->
                        Text(
                            "${index + 1}. " + stringResource(step),
                            color = LL.extra.muted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun toggleHelp(help: MutableState<Boolean>) {
            help.value = !help.value
        }

        fun setPhoneIdDigits(phoneId: MutableState<String>, value: String) {
            // Char.isDigit keeps any Unicode decimal digit, not only ASCII. For example, "12 34-5"
            // becomes "12345", and input with no digits becomes an empty string.
            phoneId.value = value.filter { it.isDigit() }
        }

        fun setWabaIdDigits(waba: MutableState<String>, value: String) {
            waba.value = value.filter { it.isDigit() }
        }

        fun setToken(token: MutableState<String>, value: String) {
            // trim drops only leading and trailing whitespace, so spaces inside a pasted token are
            // kept.
            token.value = value.trim()
        }

        fun confirmDisconnect(disconnect: MutableState<Boolean>) {
            // Only sets the flag to true; whoever reads disconnect is responsible for resetting
            // it.
            disconnect.value = true
        }

        fun copyText(
            clipboard: ClipboardManager,
            scope: CoroutineScope,
            snackbar: SnackbarHostState,
            ctx: Context,
            value: String,
        ) {
            // The clipboard is written synchronously in the click, so the copy succeeds even if
            // the snackbar is never shown.
            clipboard.setText(AnnotatedString(value))
            // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
            // coroutine instead of blocking the click handler.
            scope.launch {
                snackbar.showSnackbar(ctx.getString(R.string.copied))
            }
        }
    }
}
