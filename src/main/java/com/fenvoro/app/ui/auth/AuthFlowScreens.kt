/*
 * Chooses which auth screen to show from the current flow state. Each screen's callbacks move the
 * flow by writing to the shared screen state. A second shared state carries the two-factor
 * challenge from Login to TwoFactor.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.AppConfigData

// Shows the auth screen that matches the current state of the flow.
@Composable
internal fun AnimatedContentScope.render(
    s: Screen,
    cfg: AppConfigData,
    signedOutBySession: Boolean,
    onSignedIn: () -> Unit,
    challenge: MutableState<String?>,
    screen: MutableState<Screen>,
) {
    fun setScreen(target: Screen) {
        screen.value = target
    }
    // The challenge is stored before the screen switches, so TwoFactor already has it when it is
    // first shown.
    fun onChallenge(it: String) {
        challenge.value = it
        setScreen(Screen.TwoFactor)
    }
    when (s) {
        Screen.Login     -> Login(
            cfg, signedOutBySession, onSignedIn,
            ::onChallenge,
            { setScreen(Screen.Register) }, { setScreen(Screen.Forgot) },
        )
        // A missing challenge reaches TwoFactor as an empty string through orEmpty.
        Screen.TwoFactor -> TwoFactor(
            challenge.value.orEmpty(), onSignedIn,
            { setScreen(Screen.Login) },
        )
        Screen.Register  -> Register(
            cfg, onSignedIn, { setScreen(Screen.Login) },
        )
        Screen.Forgot    -> Forgot(cfg, { setScreen(Screen.Login) })
    }
}
