/*
 * Renders the registration form: username, email, config-gated name and phone fields, password,
 * referral code, a general error banner, the create-account button and legal links. Each field
 * writes its value into the shared mutable fields map through the small updaters. Errors keyed by
 * field name appear under the matching field. Pressing the button sets busy, clears the error and
 * launches submitRegistration in the caller's scope. That call reports any failure through the
 * error state and clears busy when it finishes.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Field updaters; username, email and referral code are trimmed. */
private fun updateEmail(f: MutableMap<String, String>, v: String) { f["email"] = v.trim() }
private fun updateReferral(f: MutableMap<String, String>, v: String) { f["ref"] = v.trim() }
private fun updateName(f: MutableMap<String, String>, v: String) { f["name"] = v }
private fun updatePassword(f: MutableMap<String, String>, v: String) { f["password"] = v }
private fun updateUsername(f: MutableMap<String, String>, v: String) { f["username"] = v.trim() }
private fun updatePhone(f: MutableMap<String, String>, v: String) { f["phone"] = v }

/**
 * The fields map must hold username, email, password and ref, plus name and phone whenever their
 * config value is not "hidden". A missing key throws at its !! read. The error and busy states are
 * read here for display and written by the button and by submitRegistration.
 */
@Composable internal fun RegisterContent(
    fields: MutableMap<String, String>, fieldErrors: Map<String, String>,
    cfg: AppConfigData, scope: CoroutineScope, repo: Repository,
    onSignedIn: () -> Unit,
    error: MutableState<ApiException?>, busy: MutableState<Boolean>,
) {
    // This gap goes before every field after the first.
    val gapH = 12.dp
    Field(
        value = fields["username"]!!, onValueChange = { updateUsername(fields, it) },
        label = stringResource(R.string.username), error = fieldErrors["username"],
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        leadingIcon = Icons.Outlined.Person,
    )
    Spacer(Modifier.height(gapH))
    Field(
        value = fields["email"]!!, onValueChange = { updateEmail(fields, it) },
        label = stringResource(R.string.email), error = fieldErrors["email"],
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        leadingIcon = Icons.Outlined.Email,
    )

    // The config value picks one of three cases. "hidden" leaves the field out, "optional" adds a
    // translated "(optional)" suffix to the label, and any other value shows the plain label.
    if (cfg.signupName != "hidden") {
        Spacer(Modifier.height(gapH))
        Field(
            value = fields["name"]!!, onValueChange = { updateName(fields, it) },
            label = stringResource(R.string.full_name) +
                (if (cfg.signupName == "optional") " (${stringResource(R.string.optional)})" else ""),
            error = fieldErrors["name"],
        )
    }
    // Phone follows the same three cases as name, and adds a phone keyboard and a hint.
    if (cfg.signupPhone != "hidden") {
        Spacer(Modifier.height(gapH))
        Field(
            value = fields["phone"]!!, onValueChange = { updatePhone(fields, it) },
            label = stringResource(R.string.phone) +
                (if (cfg.signupPhone == "optional") " (${stringResource(R.string.optional)})" else ""),
            error = fieldErrors["phone"], hint = stringResource(R.string.phone_hint),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            leadingIcon = Icons.Outlined.Phone,
        )
    }

    Spacer(Modifier.height(gapH))
    Field(
        value = fields["password"]!!, onValueChange = { updatePassword(fields, it) },
        label = stringResource(R.string.password), error = fieldErrors["password"],
        hint = stringResource(R.string.password_hint),
        password = true, leadingIcon = Icons.Outlined.Lock,
    )
    Spacer(Modifier.height(gapH))
    // The referral code is always shown and labelled optional, and it never looks up a field
    // error.
    Field(
        value = fields["ref"]!!, onValueChange = { updateReferral(fields, it) },
        label = "${stringResource(R.string.referral_code)} (${stringResource(R.string.optional)})",
    )

    // Field-specific errors are shown on the fields; only general ones get a banner.
    val generalErr = error.value?.takeIf { it.fields.isEmpty() }
    if (generalErr != null) {
        Spacer(Modifier.height(12.dp))
        // A null message shows an empty banner rather than hiding it.
        InfoBanner(generalErr.message.orEmpty(), tone = "danger")
    }

    Spacer(Modifier.height(20.dp))
    // The button is enabled only when username and email are non-blank and the password has at
    // least 4 characters. For example, "abc" keeps it disabled and "abcd" enables it. Username and
    // email are stored trimmed, so input of only spaces counts as blank.
    PrimaryButton(
        text = stringResource(R.string.create_account),
        onClick = {
            busy.value = true
            error.value = null
            scope.launch {
                // Only non-blank entries are sent. Empty optional fields, and name or phone when
                // hidden, are therefore left out of the request body.
                submitRegistration(
                    repo = repo,
                    fields = fields,
                    onSignedIn = onSignedIn,
                    setError = { err -> error.value = err },
                    setBusy = { on -> busy.value = on },
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = fields["username"]!!.isNotBlank() &&
            fields["email"]!!.isNotBlank() &&
            fields["password"]!!.length >= 4,
        loading = busy.value,
    )

    Spacer(Modifier.height(16.dp))
    LegalLinks(cfg)
}
