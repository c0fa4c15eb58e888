package com.fenvoro.app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvoro.app.BuildConfig
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.auth.AuthFlow
import com.fenvoro.app.ui.auth.Onboarding
import com.fenvoro.app.ui.components.BrandLogo
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.ImageLoader
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.RemoteImage
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.main.MainShell
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Top-level gate:
 *   config (splash) → forceUpdate → onboarding (first run) → auth → main shell.
 *
 * A signed-out or logged-out event returns to the auth stage.
 * A config load failure shows the shared [ErrorState] with a Retry action.
 */
@Composable
fun AppRoot(repo: Repository, destination: MutableStateFlow<String?>, pushId: MutableStateFlow<Long?>) {
    // Descendants read the repository through LocalRepo.
    CompositionLocalProvider(LocalRepo provides repo) {
        var configError by remember { mutableStateOf<ApiException?>(null) }
        var config by remember { mutableStateOf<AppConfigData?>(null) }
        // Keep the server splash on screen for a minimum time when a splash image
        // is already known at startup.
        var splashHold by remember { mutableStateOf(repo.state.config.value?.branding?.splashUrl != null) }
        // Seed from the persisted session so a returning user does not see the walkthrough again.
        var onboarded by remember { mutableStateOf(repo.session.onboarded) }
        var attempt by remember { mutableIntStateOf(0) }
        // Seed from persistence so a returning session doesn't flash the auth screen.
        var signedIn by remember { mutableStateOf(repo.session.token != null) }

        val signedOut by repo.state.signedOut.collectAsState()

        // Keyed on attempt, so each Retry restarts the load. Clearing the error first shows the
        // splash again while the retry runs.
        LaunchedEffect(attempt) {
            configError = null
            try {
                config = repo.loadConfig()
            } catch (t: Throwable) {
                configError = t.asApi()
            }
        }

        // Minimum on-screen time for the splash; it is not cleared when config loads.
        LaunchedEffect(Unit) {
            // splashHold is fixed at first composition, and this effect runs once. If no splash
            // URL was known at startup, there is no hold, even when one arrives with the loaded
            // config. Otherwise the splash stays at least 1500 ms.
            if (splashHold) {
                delay(1500)
                splashHold = false
            }
        }

        // Preload the remote splash as soon as the config lands so it's already
        // in memory when the splash appears.
        LaunchedEffect(config) {
            val url = config?.branding?.splashUrl
            // Uses 1920, the same size StartupSplash requests through maxPx. A null resolve
            // result skips the preload.
            if (url != null) ImageLoader.resolve(url)?.let { ImageLoader.load(it, maxPx = 1920) }
        }
        // A signed-out event sends the user back to auth.
        LaunchedEffect(signedOut) { if (signedOut) signedIn = false }
        // A deliberate logout returns to auth and resets the flag.
        val loggedOut by repo.state.loggedOut.collectAsState()
        // Resetting the flag to false lets a later logout emit true again. A StateFlow does not
        // re-emit an equal value, so without the reset this effect would not run a second time.
        LaunchedEffect(loggedOut) {
            if (loggedOut) {
                signedIn = false
                repo.state.loggedOut.value = false
            }
        }

        val c = config
        // Branch order sets precedence. A held splash keeps Stage.Config even after config has
        // loaded. A forced update blocks onboarding and auth, including for users already signed
        // in. Onboarding is shown before auth.
        val stage = when {
            c == null || splashHold -> Stage.Config
            c.update.force && c.update.minBuild > BuildConfig.VERSION_CODE -> Stage.Update
            // Only an explicit false flag skips onboarding; a missing "onboarding" key still shows
            // it.
            !onboarded && (c.flags["onboarding"] != false) -> Stage.Onboarding
            !signedIn -> Stage.Auth
            else -> Stage.Main
        }

        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            AnimatedContent(
                targetState = stage,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "stage",
            ) { s ->
                when (s) {
                    Stage.Config -> {
                        val e = configError
                        if (e != null) {
                            // Incrementing attempt is the only thing that restarts the config
                            // load.
                            ErrorState(e.message, e.isNetwork, onRetry = { attempt++ }, modifier = Modifier.systemBarsPadding())
                        } else {
                            StartupSplash(repo)
                        }
                    }
                    // c is non-null in every stage but Config, because a null config always maps
                    // to Stage.Config.
                    Stage.Update -> UpdateRequired(c!!)
                    // The flag is persisted before the local state flips, so later launches skip
                    // the walkthrough.
                    Stage.Onboarding -> Onboarding { repo.session.onboarded = true; onboarded = true }
                    // signedOut tells AuthFlow that the server ended the session, and sign-in says so.
                    Stage.Auth -> AuthFlow(config = c!!, signedOutBySession = signedOut) { signedIn = true }
                    Stage.Main -> MainShell(c!!, destination, pushId)
                }
            }
        }
    }
}

private enum class Stage { Config, Update, Onboarding, Auth, Main }

/**
 * The pre-login loading screen: the server-provided splash image filling the
 * whole screen with a small progress indicator near the bottom. Without a
 * splash image only the blank placeholder is shown.
 */
@Composable
private fun StartupSplash(repo: Repository) {
    // This reads the repository's config state rather than the local config, so a splash URL known
    // before loadConfig returns can already be shown.
    val branding = repo.state.config.collectAsState().value?.branding
    val url = branding?.splashUrl
    // Also used as the image's fallback: the brand logo with a spinner below it.
    val placeholder: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                BrandLogo(84.dp)
                CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.5.dp)
            }
        }
    }
    // Without a URL only the placeholder (logo and its spinner) is shown.
    if (url == null) {
        placeholder()
        return
    }
    Box(Modifier.fillMaxSize()) {
        RemoteImage(
            ref = url,
            modifier = Modifier.fillMaxSize(),
            maxPx = 1920,
            contentScale = ContentScale.Crop,
            fallback = placeholder,
        )
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.BottomCenter).systemBarsPadding().padding(bottom = 48.dp).size(28.dp),
            color = Color.White,
            strokeWidth = 2.5.dp,
        )
    }
}

/**
 * Forced-update screen. The download link comes straight from the server
 * config (update.downloadUrl).
 */
@Composable
private fun UpdateRequired(c: AppConfigData) {
    val uri = LocalUriHandler.current
    Column(
        Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(84.dp).clip(RoundedCornerShape(26)).background(brandGradient),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(40.dp), tint = Color.White)
        }
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.update_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            c.update.message ?: stringResource(R.string.update_body),
            color = LL.extra.muted,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        c.update.notes?.let { notes ->
            Spacer(Modifier.height(16.dp))
            Text(notes, color = LL.extra.muted, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(28.dp))
        // Link opening is best-effort: failures are ignored.
        PrimaryButton(
            text = stringResource(R.string.update_download, c.update.latestVersion ?: ""),
            onClick = { runCatching { uri.openUri(c.update.downloadUrl) } },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(12.dp))
        // The support button is shown only when the config has a support email.
        c.supportEmail?.let { email ->
            SecondaryButton(
                text = stringResource(R.string.contact_support),
                onClick = { runCatching { uri.openUri("mailto:$email") } },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
