package com.fenvoro.app

import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The start path: onboarding, the config stage (error + Retry, cache), forced update, sign-in and its ends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartPathTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun firstLaunchShowsOnboardingFromTheServerConfigAndRemembersIt() {
        val app = launchApp()
        // Renames the app and sets the theme's primary colour in the served config; both are
        // checked on screen below.
        val b = backendWith { it.getJSONObject("config").put("app_name", "Acme Boost").getJSONObject("theme").put("primary", "#0F9D58") }
        try {
            ActivityScenario.launch<MainActivity>(launchIntent()).use { sc ->
                rule.waitForText("Grow faster")
                // The walkthrough draws with the server's primary colour (the Next button).
                val next = rule.onNodeWithText("Next").fetchSemanticsNode().boundsInWindow
                sc.onActivity { a ->
                    val px = windowBitmap(a).getPixel(next.left.toInt() + 12, next.center.y.toInt())
                    // Uses the tolerance in close rather than exact equality, so small per-channel
                    // differences pass; on failure the message prints the actual pixel in hex.
                    assertTrue("button colour ${Integer.toHexString(px)}", close(px, Color.parseColor("#0F9D58")))
                }
                rule.onNodeWithText("Next").performClick()
                // Next then Skip leaves the walkthrough; the check after the sign-in text shows
                // that reaching it set the onboarded flag.
                rule.onNodeWithText("Skip").performClick()
                // Sign-in names the app as the server calls it.
                rule.waitForText("Sign in to your Acme Boost account")
                assertTrue(app.repo.session.onboarded)
            }
            // Done is remembered: the next launch goes straight to sign-in.
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                rule.waitForText("Welcome back")
                assertFalse(rule.screenTexts().contains("Grow faster"))
            }
        } finally {
            b.stop()
        }
    }

    @Test
    fun serverDownShowsTheErrorAndRetryLoadsTheConfigOnceUp() {
        launchApp()
        // Nothing answers on port 9 here, so the config stage fails as a transport failure and
        // shows the offline screen.
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:9")
        ActivityScenario.launch<MainActivity>(launchIntent()).use {
            rule.waitForText("You're offline")
            // Restores the shared server's address before Retry, so the retried config load
            // succeeds and the walkthrough appears.
            TestBackend.use()
            rule.onNodeWithText("Retry").performClick()
            rule.waitForText("Grow faster")
        }
    }

    @Test
    fun aCachedConfigIsUsedWhenTheServerFails() {
        val app = launchApp()
        val config = JSONObject(TestBackend.backend.url().let { java.net.URL("$it/config").readText() })
        app.repo.session.configCache = config.put("app_name", "Cached Co").toString()
        // Marked onboarded so the launch skips the walkthrough and lands on sign-in, where the
        // cached name appears.
        app.repo.session.onboarded = true
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:9")
        try {
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                rule.waitForText("Sign in to your Cached Co account")
            }
        } finally {
            TestBackend.use()
        }
    }

    @Test
    fun forcedUpdateBlocksWithDownloadAndSupport() {
        launchApp()
        val b = backendWith {
            // force together with a min_build of 5 is expected to put the running build below the
            // minimum, so the update screen blocks the app.
            it.getJSONObject("config").getJSONObject("update").put("force", true).put("min_build", 5)
                .put("latest_version", "2.2.0").put("download_url", "https://fenvoro.example/app.apk")
        }
        try {
            ActivityScenario.launch<MainActivity>(launchIntent()).use { sc ->
                rule.waitForText("Update required")
                rule.onNodeWithText("This version is no longer supported. Please update to keep using the app.").fetchSemanticsNode()
                rule.onNodeWithText("Download version 2.2.0").performClick()
                rule.onNodeWithText("Contact support").performClick()
                sc.onActivity { a ->
                    val shadow = shadowOf(a)
                    // Pops the two started intents. Their order does not matter because they are
                    // compared as a set below.
                    val started = listOf(shadow.nextStartedActivity, shadow.nextStartedActivity)
                    assertTrue(started.all { it.action == Intent.ACTION_VIEW })
                    assertEquals(
                        setOf("https://fenvoro.example/app.apk", "mailto:support@fenvoro.example"),
                        started.map { it.data.toString() }.toSet(),
                    )
                }
            }
        } finally {
            b.stop()
        }
    }

    @Test
    fun signInReachesTheShellAndSignOutOr401GoBackToSignIn() {
        val app = launchApp()
        app.repo.session.onboarded = true
        ActivityScenario.launch<MainActivity>(launchIntent()).use {
            rule.waitForText("Welcome back")
            rule.onNodeWithText("Username or email").performTextInput("demo")
            rule.onNodeWithText("Password").performTextInput("demo1234")
            rule.onNodeWithText("Sign in").performClick()
            rule.waitForText("Hello, Demo")

            // The server ends the session: the next call gets a 401 and the app returns to sign-in.
            runBlocking { app.repo.api.post("auth/logout") }
            // runCatching swallows the expected ApiException; the screen moves because of the 401
            // handling, not because of this call.
            runBlocking { runCatching { app.repo.me() } }
            rule.waitForText("Your session has ended. Please sign in again.")

            rule.onNodeWithText("Username or email").performTextInput("demo")
            rule.onNodeWithText("Password").performTextInput("demo1234")
            rule.onNodeWithText("Sign in").performClick()
            rule.waitForText("Hello, Demo")

            // A deliberate sign-out (Repository.logout) also returns to sign-in.
            runBlocking { app.repo.logout() }
            rule.waitForText("Welcome back")
            // Unlike the server-side logout above, this one also clears the locally stored token.
            assertEquals(null, app.repo.session.token)
        }
    }

    /**
     * True when red, green and blue each differ by less than 12; alpha is ignored. For example,
     * 0x0F9D58 against 0x149A5E differs by 5, 3 and 6, so the two count as close.
     */
    private fun close(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) < 12 && abs(Color.green(a) - Color.green(b)) < 12 && abs(Color.blue(a) - Color.blue(b)) < 12
}
