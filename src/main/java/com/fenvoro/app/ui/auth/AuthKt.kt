package com.fenvoro.app.ui.auth

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.ui.components.BrandLogo
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import kotlinx.coroutines.launch

// ---- Auth flow ----

@Composable
fun AuthFlow(cfg: AppConfigData, biometricEnabled: Boolean, onSignedIn: () -> Unit) {
    // Both values are saveable, so the current screen and a pending two-factor ticket survive
    // activity recreation.
    var screen by rememberSaveable { mutableStateOf(Screen.Login) }
    var ticket by rememberSaveable { mutableStateOf<String?>(null) }
    // System back returns to the sign-in screen from any other auth screen.
    BackHandler(enabled = screen != Screen.Login) { screen = Screen.Login }
    // Branch on `target`, not `screen`, so the outgoing screen keeps drawing its own content while
    // it fades out.
    AnimatedContent(screen, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "auth") { target ->
        when (target) {
            Screen.Login -> Login(
                cfg,
                biometricEnabled,
                onSignedIn = onSignedIn,
                onTwoFactor = { ticket = it; screen = Screen.TwoFactor },
                onForgot = { screen = Screen.Forgot },
                onRegister = { screen = Screen.Register },
            )
            Screen.Register -> Register(cfg, onSignedIn, onBack = { screen = Screen.Login })
            Screen.Forgot -> Forgot(cfg, onBack = { screen = Screen.Login })
            // `ticket` is set only by Login's `onTwoFactor`, which assigns it before switching the
            // screen; `orEmpty()` keeps the parameter non-null.
            Screen.TwoFactor -> TwoFactor(ticket.orEmpty(), onSignedIn, onBack = { screen = Screen.Login })
        }
    }
}

// ---- Onboarding ----

@Composable
fun Onboarding(onDone: () -> Unit) {
    val pages = listOf(
        Page(Icons.Outlined.Bolt, R.string.ob1_title, R.string.ob1_body),
        Page(Icons.Outlined.Lock, R.string.ob2_title, R.string.ob2_body),
        Page(Icons.Outlined.Timeline, R.string.ob3_title, R.string.ob3_body),
    )
    // The page count is read through a lambda. `pages` always has three entries, so the count
    // never changes.
    val p = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(24.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Skip finishes onboarding at once, the same as the last page's button.
            TextButton(onClick = onDone) { Text(stringResource(R.string.skip)) }
        }
        HorizontalPager(p, Modifier.weight(1f)) { i ->
            val page = pages[i]
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    Modifier.size(132.dp).clip(RoundedCornerShape(40.dp)).background(brandGradient),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(page.icon, null, Modifier.size(60.dp), tint = Color.White)
                }
                Spacer(Modifier.height(36.dp))
                Text(stringResource(page.title), style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
                Spacer(Modifier.height(12.dp))
                Text(stringResource(page.body), color = LL.extra.muted, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            }
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 20.dp), horizontalArrangement = Arrangement.Center) {
            repeat(pages.size) { i ->
                Box(
                    Modifier.padding(4.dp)
                        .height(8.dp)
                        .width(if (p.currentPage == i) 24.dp else 8.dp)
                        .clip(CircleShape)
                        .background(
                            if (p.currentPage == i) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outline
                        )
                )
            }
        }
        PrimaryButton(
            stringResource(if (p.currentPage == pages.lastIndex) R.string.get_started else R.string.next),
            onClick = { if (p.currentPage == pages.lastIndex) onDone() else scope.launch { p.animateScrollToPage(p.currentPage + 1) } },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

// ---- Sign in ----

@Composable
private fun Login(
    data: AppConfigData,
    biometricEnabled: Boolean,
    onSignedIn: () -> Unit,
    onTwoFactor: (String) -> Unit,
    onForgot: () -> Unit,
    onRegister: () -> Unit,
) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    var login by rememberSaveable { mutableStateOf("") }
    // Unlike `login`, the password uses plain `remember`, so it is cleared whenever the activity
    // is recreated.
    var password by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    val submit: () -> Unit = {
        loading = true
        error = null
        scope.launch {
            // A success that is neither signed in nor carries a ticket changes nothing but
            // `loading`, and the form stays as it is.
            runCatching { repo.login(login, password) }
                .onSuccess { r -> if (loggedIn(r)) onSignedIn() else r.ticket?.let(onTwoFactor) }
                .onFailure { error = it as? ApiException ?: ApiException(friendlyError(it)) }
            loading = false
        }
    }
    AuthScaffold(stringResource(R.string.login_title), stringResource(R.string.login_subtitle, data.appName)) {
        LiberTextField(
            value = login,
            onValueChange = { login = it },
            label = stringResource(R.string.login_or_email),
            leading = Icons.Outlined.AccountCircle,
            error = error?.fields?.get("login"),
            next = true,
            modifier = Modifier,
        )
        Spacer(Modifier.height(14.dp))
        LiberTextField(
            value = password,
            onValueChange = { password = it },
            label = stringResource(R.string.password),
            leading = Icons.Outlined.Lock,
            password = true,
            error = error?.fields?.get("password"),
            modifier = Modifier,
        )
        Spacer(Modifier.height(6.dp))
        // A server error keyed "consent" is shown as a separate line because no field on this form
        // owns it.
        error?.fields?.get("consent")?.let { Text(it, color = ErrColor, style = MaterialTheme.typography.labelMedium) }
        PrimaryButton(
            stringResource(if (loading) R.string.signing_in else R.string.sign_in),
            onClick = submit,
            modifier = Modifier,
        )
        if (biometricEnabled) {
            Spacer(Modifier.height(10.dp))
            BiometricUnlock { }
        }
        TextButton(onClick = onForgot) { Text(stringResource(R.string.forgot_password), color = AccentColor) }
        TextButton(onClick = onRegister) { Text(stringResource(R.string.no_account), color = AccentColor) }
        LegalLinks(data)
    }
}

// ---- Register ----

@Composable
private fun Register(data: AppConfigData, onSignedIn: () -> Unit, onBack: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // Field errors come back from the server as `field => message`.
    val fields = remember { mutableStateMapOf("username" to "", "email" to "", "password" to "", "name" to "", "phone" to "", "ref" to "") }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    val fieldErrors = error?.fields.orEmpty()
    AuthScaffold(stringResource(R.string.register_title), stringResource(R.string.register_subtitle), onBack) {
        LiberTextField(fields["username"].orEmpty(), { fields["username"] = it }, stringResource(R.string.username), Icons.Outlined.AccountCircle, error = fieldErrors["username"], next = true)
        Spacer(Modifier.height(12.dp))
        LiberTextField(fields["email"].orEmpty(), { fields["email"] = it }, stringResource(R.string.email), Icons.Outlined.Email, KeyboardType.Email, error = fieldErrors["email"], next = true)
        Spacer(Modifier.height(12.dp))
        LiberTextField(fields["password"].orEmpty(), { fields["password"] = it }, stringResource(R.string.password), Icons.Outlined.Lock, password = true, error = fieldErrors["password"], next = true)
        for (f in data.registration.optionalFields) {
            Spacer(Modifier.height(12.dp))
            LiberTextField(fields[f.id].orEmpty(), { fields[f.id] = it }, f.label, Icons.Outlined.Person)
        }
        for (c in data.registration.consents) {
            Spacer(Modifier.height(10.dp))
            // A consent counts as checked when its value is non-empty. Unchecking stores "" rather
            // than removing the key, so once toggled the key is always sent.
            LiberSwitchRow(c.label, fields["consent:${c.id}"].orEmpty().isNotEmpty()) {
                fields["consent:${c.id}"] = if (it) "true" else ""
            }
        }
        error?.fields?.get("consent")?.let { Text(it, color = ErrColor, style = MaterialTheme.typography.labelMedium) }
        // The general message shows only when there are no per-field errors, so one failure is
        // never reported twice.
        error?.message?.takeIf { fieldErrors.isEmpty() }?.let { Text(it, color = ErrColor, style = MaterialTheme.typography.labelMedium) }
        Spacer(Modifier.height(8.dp))
        PrimaryButton(
            stringResource(if (loading) R.string.creating else R.string.register_cta),
            onClick = {
                loading = true; error = null
                scope.launch {
                    // `toMap()` copies the state map's current entries into a plain Map for the
                    // request.
                    runCatching { repo.register(fields.toMap()) }
                        .onSuccess { r -> if (loggedIn(r)) onSignedIn() }
                        .onFailure { error = it as? ApiException ?: ApiException(friendlyError(it)) }
                    loading = false
                }
            },
            modifier = Modifier,
        )
        LegalLinks(data)
    }
}

// ---- Forgot password ----
//
// Two steps: request the reset (email or SMS), then enter the received code
// together with a new password.
@Composable
private fun Forgot(data: AppConfigData, onBack: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // SMS is the default only when email reset is off and SMS is on. With both off, the email form
    // is shown.
    var bySms by rememberSaveable { mutableStateOf(!data.resetByEmail && data.resetBySms) }
    var target by rememberSaveable { mutableStateOf("") }
    // `sent` is saveable, so recreation keeps the user on the code step; the code and new password
    // typed there are not kept.
    var sent by rememberSaveable { mutableStateOf(false) }
    var code by remember { mutableStateOf("") }
    var newPw by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    var info by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    AuthScaffold(
        stringResource(R.string.forgot_title),
        stringResource(if (bySms) R.string.forgot_sms_subtitle else R.string.forgot_email_subtitle),
        onBack,
    ) {
        if (!sent) {
            // The channel chips appear only when both channels are enabled. Otherwise the single
            // enabled channel is fixed.
            if (data.resetByEmail && data.resetBySms) {
                Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(!bySms, { bySms = false }, label = { Text("Email") })
                    FilterChip(bySms, { bySms = true }, label = { Text("SMS") })
                }
            }
            LiberTextField(
                target,
                { target = it },
                if (bySms) "Phone" else stringResource(R.string.email),
                Icons.Outlined.Email,
                next = false,
                error = error?.fields?.get("email") ?: error?.fields?.get("login"),
            )
            error?.message?.let { Text(it, color = ErrColor, style = MaterialTheme.typography.labelMedium) }
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                stringResource(if (loading) R.string.sending else R.string.send_reset_code),
                onClick = {
                    loading = true; error = null
                    scope.launch {
                        // The channel goes to the server as "sms" or "email", with `target`
                        // exactly as typed. The returned message becomes `info`, shown above the
                        // code field on the next step.
                        runCatching { repo.requestReset(if (bySms) "sms" else "email", target) }
                            .onSuccess { msg -> info = msg; sent = true }
                            .onFailure { error = it as? ApiException ?: ApiException(friendlyError(it)) }
                        loading = false
                    }
                },
            )
        } else {
            info?.let { Text(it, color = LL.extra.muted, style = MaterialTheme.typography.labelMedium) }
            LiberTextField(
                code,
                { code = it },
                stringResource(R.string.reset_code),
                error = error?.fields?.get("token"),
                next = true,
            )
            Spacer(Modifier.height(12.dp))
            LiberTextField(
                newPw,
                { newPw = it },
                stringResource(R.string.new_password),
                Icons.Outlined.Lock,
                password = true,
                error = error?.fields?.get("password"),
            )
            error?.message?.let { Text(it, color = ErrColor, style = MaterialTheme.typography.labelMedium) }
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                stringResource(if (loading) R.string.resetting else R.string.reset_password),
                onClick = {
                    loading = true; error = null
                    scope.launch {
                        // On success the reset flow closes and the user returns to sign-in.
                        runCatching { repo.completeReset(code, newPw) }
                            .onSuccess { onBack() }
                            .onFailure { error = it as? ApiException ?: ApiException(friendlyError(it)) }
                        loading = false
                    }
                },
            )
        }
    }
}

// ---- Two-factor challenge ----

@Composable
private fun TwoFactor(ticket: String, onSignedIn: () -> Unit, onBack: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    AuthScaffold(stringResource(R.string.tfa_title), stringResource(R.string.tfa_subtitle), onBack) {
        // The code field shows the whole error message, since this screen has only one input.
        LiberTextField(code, { code = it }, stringResource(R.string.tfa_label), Icons.Outlined.Lock, error = error?.message)
        Spacer(Modifier.height(16.dp))
        PrimaryButton(
            stringResource(if (loading) R.string.verifying else R.string.confirm_action),
            onClick = {
                loading = true; error = null
                scope.launch {
                    runCatching { repo.verifyTotp(ticket, code) }
                        .onSuccess { if (loggedIn(it)) onSignedIn() else onBack() }
                        .onFailure { error = it as? ApiException ?: ApiException(friendlyError(it)) }
                    loading = false
                }
            },
            modifier = Modifier,
        )
    }
}

// ---- Scaffold + legal helpers ----

@Composable
private fun AuthScaffold(title: String, subtitle: String, onBack: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    // `imePadding` comes before `verticalScroll`, so the keyboard shrinks the scroll viewport and
    // the lower fields can still scroll into view.
    Column(
        Modifier.fillMaxSize()
            .statusBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        // Screens without `onBack` get a spacer instead of the back button.
        if (onBack != null) IconButton(onClick = onBack, modifier = Modifier.padding(start = 0.dp)) { Text("←") } else Spacer(Modifier.height(36.dp))
        BrandLogo(56.dp)
        Spacer(Modifier.height(24.dp))
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(6.dp))
        Text(subtitle, style = MaterialTheme.typography.bodyLarge, color = LL.extra.muted)
        Spacer(Modifier.height(28.dp))
        content()
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun LegalLinks(data: AppConfigData) {
    val uh = LocalUriHandler.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // `openUri` can throw when nothing on the device handles the link, and `runCatching`
        // silently drops that failure. Each link is shown only when the config has that key.
        data.links["terms"]?.let { url -> TextButton(onClick = { runCatching { uh.openUri(url) } }) { Text(stringResource(R.string.terms), color = LL.extra.muted) } }
        data.links["privacy"]?.let { url -> TextButton(onClick = { runCatching { uh.openUri(url) } }) { Text(stringResource(R.string.privacy), color = LL.extra.muted) } }
    }
}
