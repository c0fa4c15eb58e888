/*
 * Renders the profile hub and the account, notification, password, settings, deletion, referral
 * and API-key screens reached from it, all with Jetpack Compose. Each screen reads the shared
 * repository through LocalRepo and its state flows, such as user and currency. Work runs in a
 * remembered coroutine scope, and an ApiException becomes a field error, a banner or a snackbar.
 * The notification, referral and API-key screens get a ViewModel from an inline factory under a
 * fixed key. They switch on its Load state between a skeleton, an error with retry, and the
 * content. Screens move between each other by route strings on the NavController passed in.
 */
package com.fenvoro.app.ui.profile

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.BuildConfig
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.ApiKey
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Money
import com.fenvoro.app.push.Push
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.IconTile
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.ListRow
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.TabHeader
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.components.dateOnly
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Profile — the account hub and the account, security, notification, referral,
 * API-key and settings screens reached from it.
 */

@Composable
fun ProfileScreen(nav: NavController, cfg: AppConfigData, unread: Int) {
    val repo = LocalRepo.current
    // The State object is kept as well as its value. UserHeaderItem receives the State itself,
    // while `user` below drives the conditional items.
    val userState = repo.state.user.collectAsState()
    val user by userState
    val uriHandler = LocalUriHandler.current
    // Refresh the signed-in user each time the tab is shown; failures are ignored.
    LaunchedEffect(Unit) {
        runCatching { repo.me() }
    }
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        // The unread count is shown on the header, and tapping it navigates to the "inbox" route.
        TabHeader(stringResource(R.string.tab_profile), unread, { nav.navigate("inbox") })
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // UserHeaderItem, like the other group builders below, returns something that is then
            // invoked with the LazyItemScope receiver `this`.
            item { UserHeaderItem(userState)(this) }
            // Comparing with `== false` means a user that has not loaded yet (null) shows no
            // banner. Only an explicit unverified flag does.
            if (user?.emailVerified == false) {
                item { VerifyEmailBanner() }
            }
            // The deletion banner appears only while the user carries a scheduled deletion date.
            user?.deletionScheduledAt?.let { at ->
                item { DeletionBanner(at, nav)(this) }
            }
            item { MenuGroup(nav)(this) }
            item { ProfileFeatureGroup(repo, nav)(this) }
            item { ProfileLinkGroup(cfg, uriHandler)(this) }
            // The version line combines BuildConfig's version name and version code through a
            // string resource.
            item {
                Text(
                    stringResource(R.string.app_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
                    Modifier.padding(top = 4.dp),
                    color = LL.extra.faint,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Shows a warning banner asking the user to verify their email. A tap launches
 * resendVerificationAndShow in the banner's own scope, so the call is tied to this composable's
 * lifetime.
 */
@Composable
private fun VerifyEmailBanner() {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    InfoBanner(
        stringResource(R.string.verify_email_banner),
        tone = "warning",
        icon = Icons.Outlined.Warning,
        onClick = {
            scope.launch { resendVerificationAndShow(snackbar, repo) }
        },
    )
}

/**
 * Wraps rows in an AppCard with zero inner padding, the same card setup the settings and
 * notification screens use for their row lists.
 */
@Composable
internal fun Group(content: @Composable () -> Unit) {
    AppCard(padding = 0.dp) {
        content()
    }
}

/** A tappable row inside a Group card. */
@Composable
internal fun Row_(icon: ImageVector, title: String, subtitle: String? = null, danger: Boolean = false, onClick: () -> Unit) {
    // `danger` swaps both tile colours from the primary pair to the danger pair. The tile is
    // always 36.dp, and the trailing arrow carries no content description.
    ListRow(
        title,
        subtitle = subtitle,
        leading = {
            IconTile(
                icon,
                if (danger) LL.extra.danger else MaterialTheme.colorScheme.primary,
                if (danger) LL.extra.dangerSoft else MaterialTheme.colorScheme.primaryContainer,
                36.dp,
            )
        },
        trailing = { Icon(Icons.Outlined.KeyboardArrowRight, contentDescription = null, tint = LL.extra.muted) },
        onClick = onClick,
    )
}

/**
 * Edits the full name, phone and SMS opt-in, and shows the username and email as read-only fields.
 * Saving pops back on success; otherwise the error is kept and shown.
 */
@Composable
fun AccountScreen(nav: NavController) {
    val repo = LocalRepo.current
    // The user is read once per composition. The fields below use its values only for seeding and
    // hints.
    val user = repo.state.user.collectAsState().value
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    // remember has no key, so these fields keep their first value. A user that loads after the
    // screen opens does not refill name or phone.
    var name by remember { mutableStateOf(user?.name ?: "") }
    var phone by remember { mutableStateOf(user?.phone ?: "") }
    // The switch holds the inverse of smsOptOut, so with no user loaded it starts on. The save
    // call passes it as the opt-in flag; updateAccount sends its inverse as sms_opt_out.
    var sms by remember { mutableStateOf(!(user != null && user.smsOptOut)) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    var saving by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.account_details), { nav.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Username and email are display-only: the change callback does nothing and the field
            // is disabled.
            Field(user?.username ?: "", {}, stringResource(R.string.username), enabled = false)
            Field(
                user?.email ?: "",
                {},
                stringResource(R.string.email),
                hint = stringResource(if (user != null && user.emailVerified) R.string.verified else R.string.not_verified),
                enabled = false,
            )
            // Any edit clears the whole error, so stale server messages vanish on the next
            // keystroke. Field errors come from ApiException.fields under "name" and "phone".
            Field(
                name,
                { name = it; error = null },
                stringResource(R.string.full_name),
                error = error?.fields?.get("name"),
            )
            Field(
                phone,
                { phone = it; error = null },
                stringResource(R.string.phone),
                error = error?.fields?.get("phone"),
                hint = if (user?.phone != null) {
                    stringResource(if (user.phoneVerified) R.string.verified else R.string.not_verified)
                } else {
                    null
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.sms_updates), style = MaterialTheme.typography.titleSmall)
                    Text(
                        stringResource(R.string.sms_updates_hint),
                        color = LL.extra.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Switch(checked = sms, onCheckedChange = { sms = it })
            }
            // Only an error without field messages is shown as a banner. Errors tied to a field
            // appear under that field instead.
            error?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
            PrimaryButton(
                stringResource(R.string.save),
                {
                    // Saving is set and the error cleared before the launch, so the button shows
                    // loading straight away.
                    saving = true
                    error = null
                    scope.launch {
                        try {
                            // Name and phone are trimmed before sending. `sms` is the opt-in state
                            // from the switch.
                            repo.updateAccount(name.trim(), phone.trim(), sms)
                            // Leaving the screen happens only when updateAccount returns without
                            // throwing.
                            nav.popBackStack()
                        } catch (e: ApiException) {
                            error = e
                            // A network error is also shown as a snackbar, and a null message
                            // becomes an empty string. Other API errors are shown only through the
                            // field or banner paths.
                            if (e.isNetwork) snackbar.showSnackbar(e.message ?: "")
                        } finally {
                            // The finally block resets the loading state on success, on an
                            // ApiException, and when the coroutine is cancelled.
                            saving = false
                        }
                    }
                },
                Modifier.fillMaxWidth(),
                loading = saving,
            )
            // Deleting is a separate screen reached by the "delete-account" route. Nothing is sent
            // from here.
            SecondaryButton(
                stringResource(R.string.delete_account),
                { nav.navigate("delete-account") },
                Modifier.fillMaxWidth(),
                icon = Icons.Outlined.Delete,
                danger = true,
            )
        }
    }
}

/**
 * Lists notification channels with a switch each. Labels, current values and the set of always-on
 * channels come from the JSON loaded by PrefsVm.
 */
@Composable
fun PrefsScreen(nav: NavController) {
    val repo = LocalRepo.current
    // Under the "prefs" key the ViewModel store hands back the same PrefsVm on later compositions.
    // The factory, and the repo it captures, is used only when none exists yet.
    val vm: PrefsVm = viewModel(
        key = "prefs",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PrefsVm(repo) as T
        },
    )
    val state by vm.state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    // Toggle values are keyed by channel id and survive recomposition. They start empty and are
    // seeded from the server below.
    val values = remember { mutableStateMapOf<String, Boolean>() }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.notification_settings), { nav.popBackStack() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(4)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                // The payload is expected to hold a "labels" object, a "data" object and an
                // "essential" array. Any that is missing is treated as empty.
                val labels = s.data.optJSONObject("labels") ?: JSONObject()
                val data = s.data.optJSONObject("data") ?: JSONObject()
                // The essential array is turned into a list of channel ids by index, reading each
                // element with optString.
                val essential = s.data.optJSONArray("essential")?.let { arr ->
                    (0 until arr.length()).map { arr.optString(it) }
                } ?: emptyList()
                // Seed toggles from the server, keeping any the user already changed.
                LaunchedEffect(s) {
                    // For example, with labels {orders, security} and data {orders: false}, this
                    // seeds orders = false and security = true, because absent keys default to
                    // true. A key the user already toggled is left alone.
                    for (key in labels.keys()) {
                        if (!values.containsKey(key)) values[key] = data.optBoolean(key, true)
                    }
                }
                Column(
                    Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The permission is checked on each composition. The banner opens the system
                    // notification settings for this package, and runCatching absorbs a failure to
                    // start that activity.
                    if (!Push.permissionGranted(context)) {
                        InfoBanner(
                            stringResource(R.string.push_blocked),
                            tone = "warning",
                            onClick = {
                                runCatching {
                                    context.startActivity(
                                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                    )
                                }
                            },
                        )
                    }
                    // The config is read through `.value` without collectAsState, so a later
                    // config change does not by itself recompose this banner.
                    if (repo.state.config.value?.push == null) {
                        InfoBanner(stringResource(R.string.push_not_configured))
                    }
                    AppCard(padding = 0.dp) {
                        // Rows follow the key order of the labels object, with a divider before
                        // every row except the first.
                        labels.keys().asSequence().toList().forEachIndexed { i, key ->
                            if (i > 0) Divider()
                            // A channel is locked when its id appears in the essential list from
                            // the server.
                            val locked = essential.contains(key)
                            // Essential channels cannot be switched (the server keeps them on). A
                            // key not yet seeded reads as on.
                            ListRow(
                                channelLabel(key, labels.optString(key)),
                                subtitle = if (locked) stringResource(R.string.always_on) else null,
                                trailing = { PrefToggle(values, key, scope, repo, snackbar, locked)() },
                            )
                        }
                    }
                    // A closing note is shown under the channel list.
                    Text(
                        stringResource(R.string.prefs_inbox_note),
                        color = LL.extra.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Pairs of a language code with its label resource. The first entry pairs an empty code with the
 * system-language label.
 */
internal val LANGS = listOf(
    "" to R.string.lang_system,
    "en" to R.string.lang_en, "sw" to R.string.lang_sw, "fr" to R.string.lang_fr,
    "ar" to R.string.lang_ar, "sv" to R.string.lang_sv,
)

/**
 * Changes the password with the current password, a new one and a confirmation, and shows whether
 * two-factor sign-in is on. The actual call runs in changePassword.
 */
@Composable
fun PasswordScreen(nav: NavController) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    // The holders are kept as MutableState objects so changePassword receives the holders
    // themselves, not values captured at click time. The delegated vars serve the UI.
    val currentState = remember { mutableStateOf("") }
    var current by currentState
    val newState = remember { mutableStateOf("") }
    var newPassword by newState
    var confirm by remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<ApiException?>(null) }
    var error by errorState
    val savingState = remember { mutableStateOf(false) }
    var saving by savingState
    // A mismatch is reported only once the confirmation has text. For example, new "abcd" with
    // confirm "abc" is a mismatch, but an empty confirm is not.
    val mismatch = confirm.isNotEmpty() && confirm != newPassword

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.password_security), { nav.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            InfoBanner(stringResource(R.string.password_change_info))
            Field(
                current,
                { current = it; error = null },
                stringResource(R.string.current_password),
                error = error?.fields?.get("current_password"),
                password = true,
            )
            // Field errors map from the server keys "current_password" and "password". Editing
            // either field clears the whole error.
            Field(
                newPassword,
                { newPassword = it; error = null },
                stringResource(R.string.new_password),
                error = error?.fields?.get("password"),
                hint = stringResource(R.string.password_hint),
                password = true,
            )
            // Editing the confirmation does not clear the server error, unlike the two fields
            // above.
            Field(
                confirm,
                { confirm = it },
                stringResource(R.string.confirm_password),
                error = if (mismatch) stringResource(R.string.passwords_differ) else null,
                password = true,
            )
            // Server errors that name no field are shown as a single danger banner.
            error?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
            // The condition passed after the modifier requires a non-empty current password, a new
            // password of at least 4 characters, and a matching confirmation. For example, "abc"
            // fails the length check.
            PrimaryButton(
                stringResource(R.string.update_password),
                {
                    // Loading is set and the error cleared before launching, mirroring the account
                    // save.
                    saving = true
                    error = null
                    scope.launch { changePassword(repo, currentState, newState, snackbar, nav, errorState, savingState) }
                },
                Modifier.fillMaxWidth(),
                current.isNotEmpty() && newPassword.length >= 4 && newPassword == confirm,
                saving,
            )
            // The user is collected here only for the two-factor card. A user that has not loaded
            // yet reads as off.
            val user = repo.state.user.collectAsState().value
            AppCard {
                Text(stringResource(R.string.two_factor), style = MaterialTheme.typography.titleSmall)
                Text(
                    stringResource(if (user != null && user.twoFactor) R.string.two_factor_on else R.string.two_factor_off),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Offers language, display currency and sign-out. Three boolean holders decide which dialog is
 * composed after the main column, and each dialog's dismiss request resets its own flag.
 */
@Composable
fun SettingsScreen(nav: NavController, cfg: AppConfigData) {
    val repo = LocalRepo.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Currency is kept as a State and handed to both the rows and the currency dialog, so both
    // read the same flow.
    val currency = repo.state.currency.collectAsState()
    // The chosen language starts from the session, and a missing session language becomes an empty
    // code.
    val lang = remember { mutableStateOf(repo.session.language ?: "") }
    val pickLang = remember { mutableStateOf(false) }
    val pickCur = remember { mutableStateOf(false) }
    val logout = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.app_settings), { nav.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The rows receive the dialog flags and the current language and currency holders, so
            // the rows and the dialogs share one set of state.
            AppCard(padding = 0.dp) { SettingsPrefsRows(cfg, lang, pickLang, currency, pickCur)(this) }
            Text(
                stringResource(R.string.currency_note),
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodySmall,
            )
            AppCard(padding = 0.dp) { SettingsLogoutRow(logout)(this) }
        }
    }

    // The dialogs are composed after the Column, outside its scroll, and appear only while their
    // flag is true.
    if (pickLang.value) {
        AlertDialog(
            onDismissRequest = { pickLang.value = false },
            confirmButton = { SettingsLanguagePickerLambda(pickLang)() },
            title = { Text(stringResource(R.string.language)) },
            text = { SettingsLanguageLambda(scope, repo, context, lang, pickLang)() },
        )
    }

    if (pickCur.value) {
        AlertDialog(
            onDismissRequest = { pickCur.value = false },
            confirmButton = { SettingsCurrencyPickerLambda(pickCur)() },
            title = { Text(stringResource(R.string.display_currency)) },
            text = { SettingsCurrencyLambda(cfg, scope, repo, currency, pickCur)() },
        )
    }

    // Sign-out asks first; the confirmed sign-out clears the session and AppRoot shows sign-in.
    if (logout.value) {
        AlertDialog(
            onDismissRequest = { logout.value = false },
            confirmButton = { SettingsLogoutLambda(context, repo, scope, logout)() },
            dismissButton = { SettingsLogoutDialogLambda(logout)() },
            title = { Text(stringResource(R.string.sign_out_q)) },
            text = { Text(stringResource(R.string.sign_out_body)) },
        )
    }
}

/**
 * Maps known channel ids to local strings. Any other id falls back to the label sent by the
 * server; for example, an unlisted "promo" shows the text from labels.
 */
@Composable
private fun channelLabel(id: String, fallback: String): String = when (id) {
    "orders" -> stringResource(R.string.channel_orders)
    "referrals" -> stringResource(R.string.channel_referrals)
    "payments" -> stringResource(R.string.channel_payments)
    "security" -> stringResource(R.string.channel_security)
    "announcements" -> stringResource(R.string.channel_announcements)
    "support" -> stringResource(R.string.channel_support)
    "account" -> stringResource(R.string.channel_account)
    else -> fallback
}

/**
 * Has two modes, chosen by the user's deletionScheduledAt. With a date set, it shows the schedule
 * and a button to keep the account. Without one, it asks for the username to be typed before
 * requesting deletion.
 */
@Composable
fun DeleteAccountScreen(nav: NavController, cfg: AppConfigData) {
    val repo = LocalRepo.current
    val user = repo.state.user.collectAsState().value
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    val uriHandler = LocalUriHandler.current
    // The confirm, error and busy holders are passed whole to requestDeletion and cancelDeletion
    // rather than as values.
    val confirmState = remember { mutableStateOf("") }
    var confirm by confirmState
    val errorState = remember { mutableStateOf<ApiException?>(null) }
    var error by errorState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.delete_account), { nav.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The presence of the date alone picks the mode, so the screen switches when the
            // refreshed user arrives.
            val scheduled = user?.deletionScheduledAt
            if (scheduled != null) {
                InfoBanner(
                    stringResource(R.string.deletion_scheduled, dateOnly(scheduled)),
                    tone = "danger",
                    icon = Icons.Outlined.Warning,
                )
                PrimaryButton(
                    stringResource(R.string.keep_my_account),
                    {
                        busy = true
                        // The refreshed user brings the delete form back; the server message is
                        // shown either way.
                        scope.launch { cancelDeletion(repo, snackbar, busyState) }
                    },
                    Modifier.fillMaxWidth(),
                    loading = busy,
                )
            } else {
                Text(stringResource(R.string.delete_title), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.delete_body), color = LL.extra.muted)
                // The remaining balance is formatted by Money.format against repo.state. A user
                // that has not loaded passes a null balance.
                InfoBanner(
                    stringResource(R.string.delete_balance_warning, Money.format(user?.balance, repo.state)),
                    tone = "warning",
                )
                // The label embeds the username to type. Errors under the server key "confirm"
                // appear here.
                Field(
                    confirm,
                    { confirm = it; error = null },
                    stringResource(R.string.type_username, user?.username ?: ""),
                    error = error?.fields?.get("confirm"),
                )
                error?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
                // The condition requires not busy and the trimmed input equal to the username,
                // ignoring case. For example, " USER1 " matches "user1". A null user never
                // matches, so the button stays disabled.
                SecondaryButton(
                    stringResource(R.string.delete_account),
                    {
                        busy = true
                        error = null
                        scope.launch { requestDeletion(repo, confirmState, snackbar, errorState, busyState) }
                    },
                    Modifier.fillMaxWidth(),
                    !busy && confirm.trim().equals(user?.username, ignoreCase = true),
                    Icons.Outlined.Delete,
                    true,
                )
            }
            // The policy link appears only when the config carries an "account_deletion" link, and
            // any failure to open it is swallowed.
            cfg.links["account_deletion"]?.let { url ->
                TextButton({ runCatching { uriHandler.openUri(url) } }) {
                    Text(stringResource(R.string.deletion_policy))
                }
            }
        }
    }
}

/**
 * Shows referral stats, a share card for the referral link, earnings, and a button that moves
 * referral earnings to the wallet once they reach the minimum payout.
 */
@Composable
fun ReferralScreen(nav: NavController) {
    val repo = LocalRepo.current
    val vm: ReferralVm = viewModel(
        key = "refer",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ReferralVm(repo) as T
        },
    )
    val state by vm.state.collectAsState()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    val movingState = remember { mutableStateOf(false) }
    var moving by movingState

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.refer_earn), { nav.popBackStack() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                // ReferralVm's data supplies enabled, percent, link, the counts, available and
                // minPayout.
                val data = s.data
                Column(
                    Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // A paused program only adds a warning; the link, stats and payout button are
                    // still shown.
                    if (!data.enabled) {
                        InfoBanner(stringResource(R.string.referrals_paused), tone = "warning")
                    }
                    // The headline and link sit on the brand gradient, with white text and a
                    // translucent white strip behind the link.
                    Column(
                        Modifier.fillMaxWidth()
                            .clip(MaterialTheme.shapes.extraLarge)
                            .background(brandGradient)
                            .padding(20.dp)
                    ) {
                        Text(
                            stringResource(R.string.refer_headline, data.percent.toString()),
                            color = Color.White,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Spacer(Modifier.height(12.dp))
                        Row(
                            Modifier.fillMaxWidth()
                                .clip(MaterialTheme.shapes.medium)
                                .background(Color.White.copy(alpha = 0.18f))
                                .padding(start = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A long link is cut to one line with an ellipsis. The copy and share
                            // buttons still use the full link.
                            Text(
                                data.link,
                                Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 13.sp,
                                fontFamily = FontFamily.Monospace,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The link is copied first, then the confirmation snackbar is
                            // launched.
                            IconButton({
                                clipboard.setText(AnnotatedString(data.link))
                                scope.launch { showReferralCopied(snackbar, context) }
                            }) {
                                Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(R.string.copy), tint = Color.White)
                            }
                            // The chooser wraps a plain-text send. runCatching absorbs a failure
                            // to start it.
                            IconButton({
                                runCatching {
                                    context.startActivity(
                                        Intent.createChooser(
                                            Intent(Intent.ACTION_SEND)
                                                .setType("text/plain")
                                                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, data.link)),
                                            null,
                                        )
                                    )
                                }
                            }) {
                                Icon(Icons.Outlined.Share, contentDescription = stringResource(R.string.share), tint = Color.White)
                            }
                        }
                    }
                    // Three equal-width metric cards show visits, signups and depositors as plain
                    // integers.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Metric(stringResource(R.string.visits), data.visits.toString(), Modifier.weight(1f))
                        Metric(stringResource(R.string.signups), data.signups.toString(), Modifier.weight(1f))
                        Metric(stringResource(R.string.depositors), data.depositors.toString(), Modifier.weight(1f))
                    }
                    AppCard {
                        ReferralEarningsContent(data, repo)(this)
                    }
                    // Amounts arrive as strings, and unparsable ones count as 0.0. For example,
                    // available "12.50" with min "10" allows a move, while "0" with min "0" does
                    // not, because the amount must also be above zero.
                    val canMove = (data.available.toDoubleOrNull() ?: 0.0) >= (data.minPayout.toDoubleOrNull() ?: 0.0) &&
                        (data.available.toDoubleOrNull() ?: 0.0) > 0.0
                    PrimaryButton(
                        stringResource(R.string.move_to_wallet),
                        {
                            // The loading flag is set before launching. requestReferralPayout
                            // receives the vm and the flag holder.
                            moving = true
                            scope.launch { requestReferralPayout(repo, snackbar, vm, context, movingState) }
                        },
                        Modifier.fillMaxWidth(),
                        canMove,
                        moving,
                    )
                    // The minimum payout is shown formatted with Money.format.
                    Text(
                        stringResource(R.string.min_payout, Money.format(data.minPayout, repo.state)),
                        color = LL.extra.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Lists API keys, creates new ones through a dialog that shows the returned secret on screen, and
 * revokes keys after a confirming dialog.
 */
@Composable
fun ApiKeysScreen(nav: NavController, cfg: AppConfigData) {
    val repo = LocalRepo.current
    val vm: KeysVm = viewModel(
        key = "keys",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = KeysVm(repo) as T
        },
    )
    val state by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    val clipboard = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    // Dialog and reveal state live in remember, so a shown secret is lost once the screen leaves
    // composition.
    var showCreate by remember { mutableStateOf(false) }
    var newName by remember { mutableStateOf("") }
    // The scope list starts with "read", and each time the create dialog opens it is reset to
    // that.
    val scopes = remember { mutableStateListOf("read") }
    var revealed by remember { mutableStateOf<String?>(null) }
    val revokeState = remember { mutableStateOf<ApiKey?>(null) }
    var revoke by revokeState
    var creating by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.api_access), { nav.popBackStack() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    item { InfoBanner(stringResource(R.string.api_info)) }
                    cfg.links["api_docs"]?.let { url ->
                        item {
                            TextButton({ runCatching { uriHandler.openUri(url) } }) {
                                Text(stringResource(R.string.api_docs))
                            }
                        }
                    }
                    revealed?.let { secret ->
                        item {
                            // The copied text is resolved here, because stringResource cannot be
                            // called inside the click handler.
                            val copied = stringResource(R.string.copied)
                            AppCard {
                                Text(stringResource(R.string.api_key_once), style = MaterialTheme.typography.titleSmall)
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(secret, Modifier.weight(1f), fontFamily = FontFamily.Monospace)
                                    IconButton({
                                        clipboard.setText(AnnotatedString(secret))
                                        scope.launch { snackbar.showSnackbar(copied) }
                                    }) { Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(R.string.copy)) }
                                }
                            }
                        }
                    }
                    // The empty state is hidden while a new secret is on screen, even when the
                    // list is still empty.
                    if (s.data.isEmpty() && revealed == null) {
                        item { EmptyState(Icons.Outlined.Key, stringResource(R.string.no_api_keys)) }
                    }
                    // Items are keyed by key id, so rows keep their identity when the list
                    // reloads.
                    items(s.data.size, key = { s.data[it].id }) { index ->
                        with(ApiKeyItem(s.data, revokeState)) { Item(index) }
                    }
                    item {
                        PrimaryButton(
                            stringResource(R.string.create_api_key),
                            {
                                // Each time the create dialog opens, the name is cleared and the
                                // scopes reset to just "read".
                                newName = ""
                                scopes.clear()
                                scopes.add("read")
                                showCreate = true
                            },
                            Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }

    if (showCreate) {
        AlertDialog(
            onDismissRequest = { showCreate = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        creating = true
                        scope.launch {
                            try {
                                // The name is trimmed and the scopes copied into a plain list. The
                                // response's "secret" field becomes the revealed value.
                                revealed = repo.createApiKey(newName.trim(), scopes.toList()).optString("secret")
                                showCreate = false
                                // The dialog closes and the list reloads only after a successful
                                // create.
                                vm.load()
                            } catch (e: ApiException) {
                                // On an API error the dialog stays open and the message goes to a
                                // snackbar.
                                snackbar.showSnackbar(e.message ?: "")
                            } finally {
                                // Resetting in finally re-enables the create button on every
                                // outcome.
                                creating = false
                            }
                        }
                    },
                    enabled = !creating && newName.isNotBlank(),
                ) { Text(stringResource(R.string.create)) }
            },
            dismissButton = {
                TextButton({ showCreate = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.create_api_key)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Field(newName, { newName = it }, stringResource(R.string.key_name))
                    // One toggle per scope the key may be given.
                    SCOPES.forEach { (code, label) ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Checking adds the code and unchecking removes it, so the list holds
                            // each ticked code once.
                            Checkbox(code in scopes, { on -> if (on) scopes.add(code) else scopes.remove(code) })
                            Text(stringResource(label))
                        }
                    }
                }
            },
        )
    }

    // Setting revokeState to a key, as the revoke button on each card does, opens this dialog.
    // Dismissing sets it back to null.
    revoke?.let { k ->
        AlertDialog(
            onDismissRequest = { revoke = null },
            confirmButton = { RevokeConfirmContent(scope, revokeState, vm, repo, k, snackbar) },
            dismissButton = { DismissRevokeContent(revokeState) },
            title = { Text(stringResource(R.string.revoke_key_q, k.name)) },
            text = { Text(stringResource(R.string.revoke_key_body)) },
        )
    }
}

/** The scopes an API key can be given, with their labels. */
private val SCOPES = listOf(
    "read" to R.string.scope_read, "orders" to R.string.scope_orders, "manage" to R.string.scope_manage,
)

/** One API key: its name, prefix and scopes, when it was last used, and the revoke action. */
@Composable
internal fun ColumnScope.ApiKeyCardContent(key: ApiKey, revokeState: MutableState<ApiKey?>) {
    // The key's name is shown as the card title.
    Text(key.name, style = MaterialTheme.typography.titleSmall)
    // Known scope codes map to their labels, and unknown codes are shown raw. For example,
    // ["read", "billing"] shows the read label, then "billing", joined by ", ".
    Text(
        "${key.prefix}… · " + key.scopes.map { sc -> SCOPES.firstOrNull { it.first == sc }?.let { stringResource(it.second) } ?: sc }.joinToString(),
        color = LL.extra.muted,
        style = MaterialTheme.typography.bodySmall,
    )
    // A key never used shows the "never" text. Otherwise ago formats the last-used time.
    Line(stringResource(R.string.last_used), key.lastUsedAt?.let { ago(it) } ?: stringResource(R.string.never))
    // This only selects the key. The revoke dialog in ApiKeysScreen does the actual revoking.
    TextButton({ revokeState.value = key }) {
        Text(stringResource(R.string.revoke), color = LL.extra.danger)
    }
}

/**
 * A label on the left takes the spare width, and the value is aligned after it on the same row.
 */
@Composable
internal fun Line(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(label, Modifier.weight(1f), color = LL.extra.muted)
        Text(value, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * The value is set large above its label, and the label is kept to one line so the equal-width
 * cards line up.
 */
@Composable
private fun Metric(label: String, value: String, modifier: Modifier = Modifier) {
    AppCard(modifier, padding = 12.dp) {
        Text(value, style = MaterialTheme.typography.headlineSmall)
        Text(label, color = LL.extra.muted, maxLines = 1, style = MaterialTheme.typography.bodySmall)
    }
}
