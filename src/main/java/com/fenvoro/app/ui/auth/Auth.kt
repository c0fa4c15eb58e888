/*
 * Draws the app's signed-out screens: an onboarding pager, sign-in, registration, password reset
 * and a two-factor step, all inside one shared scaffold. AuthFlow keeps the current screen and any
 * pending challenge in saveable state and passes both to `render` inside a crossfade. Each form
 * keeps its own input, busy and error state and starts its repository call in a coroutine scope
 * tied to the composition. A failed call becomes an ApiException whose `fields` map puts messages
 * under the matching inputs, and the error goes to a banner only when that map is empty. Sign-in
 * either reports a challenge upward or accepts the session and calls onSignedIn.
 */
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.BrandLogo
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ---- Auth flow ----

@Composable
fun AuthFlow(config: AppConfigData, signedOutBySession: Boolean, onSignedIn: () -> Unit) {
    // Both values are saveable, so the current screen and a pending two-factor challenge survive
    // activity recreation.
    val screen = rememberSaveable { mutableStateOf(Screen.Login) }
    val challenge = rememberSaveable { mutableStateOf<String?>(null) }
    // System back returns to the sign-in screen from any other auth screen.
    BackHandler(enabled = screen.value != Screen.Login) { screen.value = Screen.Login }
    // Branch on `target`, not `screen`, so the outgoing screen keeps drawing its own content while
    // it fades out. `signedOutBySession` is true after the server ended the session; sign-in says so.
    AnimatedContent(screen.value, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "auth") { target ->
        render(target, config, signedOutBySession, onSignedIn, challenge, screen)
    }
}

// ---- Onboarding ----

@Composable
fun Onboarding(onDone: () -> Unit) {
    // The list is rebuilt on every recomposition, but its size sets both the pager's page count
    // and the dot count, so the two stay in step; with three pages, `lastIndex` is 2.
    val pages = listOf(
        Page(Icons.Outlined.Bolt, R.string.ob1_title, R.string.ob1_body),
        Page(Icons.Outlined.Lock, R.string.ob2_title, R.string.ob2_body),
        Page(Icons.Outlined.Timeline, R.string.ob3_title, R.string.ob3_body),
    )
    val p = rememberPagerState { pages.size }
    // Click handlers are not suspend contexts, so the page change is launched here; this scope is
    // cancelled when Onboarding leaves the composition.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(24.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Skip ends onboarding from any page through the same callback the last-page button
            // uses.
            TextButton(onClick = onDone) { Text(stringResource(R.string.skip)) }
        }
        // `weight(1f)` gives the pager all the height left after the skip row, the dots and the
        // button.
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
                    // The content description is null because the icon is decorative; the title
                    // below carries the meaning.
                    Icon(page.icon, null, Modifier.size(60.dp), tint = Color.White)
                }
                Spacer(Modifier.height(36.dp))
                Text(stringResource(page.title), style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
                Spacer(Modifier.height(12.dp))
                Text(stringResource(page.body), color = LL.extra.muted, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            }
        }
        // The dot for the current page is 24dp wide and the rest are 8dp, all 8dp high, so
        // CircleShape turns the current one into a pill. On the second page the widths are 8, 24,
        // 8.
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
        // On the last page (index 2) the label becomes "get started" and a click calls onDone. On
        // pages 0 and 1 it reads "next" and advances the pager.
        PrimaryButton(
            stringResource(if (p.currentPage == pages.lastIndex) R.string.get_started else R.string.next),
            onClick = { if (p.currentPage == pages.lastIndex) onDone() else scope.launch { advanceOnboardingPage(p) } },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

// ---- Sign in ----

@Composable
internal fun Login(
    cfg: AppConfigData,
    signedOutBySession: Boolean,
    onSignedIn: () -> Unit,
    onChallenge: (String) -> Unit,
    onRegister: () -> Unit,
    onForgot: () -> Unit,
) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // Only the login survives activity recreation; the password, busy flag and error use plain
    // `remember` and are lost.
    val login = rememberSaveable { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<ApiException?>(null) }
    // The map is empty when there is no error or when the error has no field map. The keys read
    // below are "login" and "password".
    val fieldErrors = error.value?.fields.orEmpty()
    // The subtitle is a format string filled with the configured app name.
    AuthScaffold(stringResource(R.string.login_title), stringResource(R.string.login_subtitle, cfg.appName)) {
        if (signedOutBySession) {
            InfoBanner(stringResource(R.string.session_ended), tone = "warning")
            Spacer(Modifier.height(16.dp))
        }
        Field(
            value = login.value, onValueChange = { login.value = it },
            label = stringResource(R.string.username_or_email), error = fieldErrors["login"],
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            leadingIcon = Icons.Outlined.AccountCircle,
        )
        Spacer(Modifier.height(14.dp))
        Field(
            value = password.value, onValueChange = { password.value = it },
            label = stringResource(R.string.password), error = fieldErrors["password"],
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            password = true, leadingIcon = Icons.Outlined.Lock,
        )
        // Field errors show under their fields; only an error without any gets the banner.
        error.value?.takeIf { fieldErrors.isEmpty() }?.let {
            Spacer(Modifier.height(12.dp))
            InfoBanner(it.message.orEmpty(), tone = "danger")
        }
        Spacer(Modifier.height(20.dp))
        // `busy` drives the spinner. performLogin sets it to true before its coroutine starts and
        // clears it in `finally`.
        PrimaryButton(
            stringResource(R.string.sign_in),
            onClick = { performLogin(scope, login, password, repo, onChallenge, onSignedIn, error, busy) },
            modifier = Modifier.fillMaxWidth(),
            loading = busy.value,
        )
        // The forgot-password and register buttons only call back to the caller, which decides how
        // to switch screens.
        TextButton(onClick = onForgot) { Text(stringResource(R.string.forgot_password)) }
        Spacer(Modifier.height(8.dp))
        SecondaryButton(stringResource(R.string.create_account), onClick = onRegister, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(16.dp))
        LegalLinks(cfg)
    }
}

/**
 * Signs in with the typed login and password. An account with two-factor on answers with a
 * challenge instead of a session; the challenge goes to [onChallenge] and no session is stored.
 */
private fun performLogin(
    scope: CoroutineScope,
    login: MutableState<String>,
    password: MutableState<String>,
    repo: Repository,
    onChallenge: (String) -> Unit,
    onSignedIn: () -> Unit,
    error: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    // Both are set synchronously in the click, so the spinner appears and the old error clears
    // before the network call starts.
    busy.value = true
    error.value = null
    scope.launch {
        try {
            // The login is an identifier and loses surrounding whitespace; the password is sent as typed.
            val r = repo.login(login.value.trim(), password.value)
            // Only a true `two_factor` flag takes the challenge path; any other response is
            // accepted as a session. If `challenge` cannot be read, the throw lands in the catch
            // below and is shown as an error.
            if (r.optBoolean("two_factor")) {
                onChallenge(r.getString("challenge"))
            } else {
                repo.acceptSession(r)
                onSignedIn()
            }
        } catch (e: Throwable) {
            // Any failure, including a network error, is turned into an ApiException so the screen
            // can show it under a field or in the banner.
            error.value = e.asApi()
        } finally {
            // Runs after success, challenge or failure alike, so the button never stays in its
            // loading state after the call ends.
            busy.value = false
        }
    }
}

// ---- Register ----

@Composable
internal fun Register(cfg: AppConfigData, onSignedIn: () -> Unit, onBack: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // RegisterContent reads every key with !!, so all six are present even for hidden fields.
    val fields = remember { mutableStateMapOf("username" to "", "email" to "", "name" to "", "phone" to "", "password" to "", "ref" to "") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<ApiException?>(null) }
    // Passing onBack makes the scaffold show a back arrow instead of the top spacer.
    AuthScaffold(stringResource(R.string.register_title), stringResource(R.string.register_subtitle), onBack) {
        // Field errors come back from the server as `field => message`.
        RegisterContent(fields, error.value?.fields.orEmpty(), cfg, scope, repo, onSignedIn, error, busy)
    }
}

// ---- Forgot password ----
//
// By email the server sends a link and its message is shown. By SMS it texts a code, then the
// code and a new password reset the password and the flow returns to sign-in.
@Composable
internal fun Forgot(cfg: AppConfigData, onBack: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // SMS is the starting method only when email reset is off and SMS reset is on. With both on,
    // email is first and the user can switch; with both off, the email path is used.
    val bySms = rememberSaveable { mutableStateOf(!cfg.resetByEmail && cfg.resetBySms) }
    // One text value holds either the email or the phone number, depending on the chosen method.
    // The reset step sends it again along with the code.
    val value = rememberSaveable { mutableStateOf("") }
    // The server's message from the send step. The first step shows it as a banner; the code step
    // shows it as muted text.
    val info = remember { mutableStateOf<String?>(null) }
    // `codeSent` is saveable, so recreation keeps the user on the code step; the code and new
    // password typed there are not kept.
    val codeSent = rememberSaveable { mutableStateOf(false) }
    val error = remember { mutableStateOf<ApiException?>(null) }
    val busy = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    val newPass = remember { mutableStateOf("") }
    // The first step reads "email" or "phone" from this map; the code step reads "code" and
    // "password".
    val fieldErrors = error.value?.fields.orEmpty()
    AuthScaffold(
        stringResource(R.string.forgot_title),
        stringResource(if (bySms.value) R.string.forgot_sms_subtitle else R.string.forgot_email_subtitle),
        onBack,
    ) {
        // `codeSent` splits the screen into two steps: choosing a method and sending, then
        // entering the code and a new password.
        if (!codeSent.value) {
            // The method choice appears only when both are enabled. Otherwise the single enabled
            // method is fixed.
            if (cfg.resetByEmail && cfg.resetBySms) {
                // The segment buttons are drawn by `render`, which gets the method state and the
                // info message.
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) { render(bySms, info) }
                Spacer(Modifier.height(16.dp))
            }
            Field(
                value = value.value, onValueChange = { value.value = it },
                label = stringResource(if (bySms.value) R.string.phone else R.string.email),
                error = fieldErrors[if (bySms.value) "phone" else "email"],
                keyboardOptions = KeyboardOptions(keyboardType = if (bySms.value) KeyboardType.Phone else KeyboardType.Email),
                leadingIcon = if (bySms.value) Icons.Outlined.Phone else Icons.Outlined.Email,
            )
            info.value?.let {
                Spacer(Modifier.height(12.dp))
                InfoBanner(it)
            }
        } else {
            info.value?.let {
                Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(12.dp))
            }
            Field(
                value = code.value, onValueChange = { code.value = it },
                label = stringResource(R.string.sms_code), error = fieldErrors["code"],
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            )
            Spacer(Modifier.height(12.dp))
            Field(
                value = newPass.value, onValueChange = { newPass.value = it },
                label = stringResource(R.string.new_password), error = fieldErrors["password"],
                hint = stringResource(R.string.password_hint),
                password = true, leadingIcon = Icons.Outlined.Lock,
            )
        }
        // Field errors show under their fields; only an error without any gets the banner.
        error.value?.takeIf { fieldErrors.isEmpty() }?.let {
            Spacer(Modifier.height(12.dp))
            InfoBanner(it.message.orEmpty(), tone = "danger")
        }
        Spacer(Modifier.height(20.dp))
        // `codeSent` is checked first, so once a code has been sent the label is "update password"
        // whatever the method. Before that it is "send code" for SMS and "send link" for email.
        PrimaryButton(
            stringResource(
                when {
                    codeSent.value -> R.string.update_password
                    bySms.value -> R.string.send_code
                    else -> R.string.send_link
                }
            ),
            onClick = {
                busy.value = true
                error.value = null
                scope.launch {
                    // The step is chosen when the coroutine runs. Both helpers get `busy` and
                    // `error`, because the click has already set busy and cleared the old error.
                    if (!codeSent.value) sendForgotCode(repo, bySms, value, info, codeSent, error, busy)
                    else resetForgotPassword(repo, value, code, newPass, info, error, busy, onBack)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            loading = busy.value,
        )
    }
}

// ---- Two-factor challenge ----

@Composable
internal fun TwoFactor(challenge: String, onSignedIn: () -> Unit, onBack: () -> Unit) {
    // Only the challenge comes from outside. The typed code, error and busy flag reset if the
    // screen leaves the composition.
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<ApiException?>(null) }
    val busy = remember { mutableStateOf(false) }
    AuthScaffold(stringResource(R.string.tfa_title), stringResource(R.string.tfa_subtitle), onBack) {
        // TwoFactorLambda returns a composable function, and the trailing `()` calls it at once as
        // the scaffold's content.
        TwoFactorLambda(scope, repo, challenge, onSignedIn, onBack, code, error, busy)()
    }
}

// ---- Scaffold + legal helpers ----

@Composable
private fun AuthScaffold(title: String, subtitle: String, onBack: (() -> Unit)? = null, content: @Composable () -> Unit) {
    // The insets are applied before the scroll, so the form scrolls inside the area above the
    // status bar and keyboard. The 24dp/12dp padding is inside the scroll and moves with the
    // content.
    Column(
        Modifier.fillMaxSize()
            .statusBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        // Screens that pass onBack get a back arrow. Sign-in passes none, so a 36dp spacer takes
        // the arrow's place and the logo sits at a similar height.
        if (onBack != null) IconButton(onClick = onBack, modifier = Modifier.padding(start = 0.dp)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) } else Spacer(Modifier.height(36.dp))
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

/**
 * Shows a terms button and a privacy button only when the config's `links` map has that key; with
 * neither key the row is empty.
 */
@Composable
internal fun LegalLinks(data: AppConfigData) {
    val uh = LocalUriHandler.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // `runCatching` drops any exception from `openUri`, so tapping a link that no app can open
        // does nothing.
        data.links["terms"]?.let { url -> TextButton(onClick = { runCatching { uh.openUri(url) } }) { Text(stringResource(R.string.terms), color = LL.extra.muted) } }
        data.links["privacy"]?.let { url -> TextButton(onClick = { runCatching { uh.openUri(url) } }) { Text(stringResource(R.string.privacy), color = LL.extra.muted) } }
    }
}
