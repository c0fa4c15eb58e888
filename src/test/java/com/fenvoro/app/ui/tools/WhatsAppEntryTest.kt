/*
 * One UI test drives the running app from sign-in through each way the program offers into one
 * screen: the Home shortcut, its tabs, a chat, and an App Link. It starts a backend through
 * backendWith and ends in finally, so that backend is stopped and TestBackend.use() is called even
 * when a step fails.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.fenvoro.app.MainActivity
import com.fenvoro.app.TestBackend
import com.fenvoro.app.backendWith
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.settle
import com.fenvoro.app.signIn
import com.fenvoro.app.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WhatsApp reached the ways the program offers: the Home shortcut, its tabs, a chat, and the App Link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class WhatsAppEntryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun homeShortcutTabsChatAndAppLink() {
        val app = launchApp()
        val b = backendWith { }
        try {
            signIn(app)
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                // Home must show its greeting and the shortcut before anything is tapped.
                rule.waitForText("Hello, Demo")
                rule.waitForText("WhatsApp")
                // Banners arriving later move the shortcuts: tap once Home has settled.
                rule.settle()
                // Tapped only after settle, because banners arriving later move the shortcut.
                rule.onNodeWithText("WhatsApp").performClick()
                rule.waitForText("Renew automatically")
                rule.onNodeWithText("Chats").performClick()
                rule.waitForText("Amina")
                rule.onNodeWithText("Amina").performClick()
                rule.waitForText("Hello, do you deliver?")
            }
            // A second launch shows that the App Link alone opens the same screen.
            ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/whatsapp")).use {
                rule.waitForText("WhatsApp Business")
                rule.waitForText("Your WhatsApp number")
            }
        } finally {
            // Runs even on failure, so this backend does not outlive the test.
            b.stop()
            TestBackend.use()
        }
    }
}
