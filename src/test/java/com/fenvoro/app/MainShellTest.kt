/*
 * Runs MainActivity under Robolectric against the test server to check the main shell. It covers
 * the start-up gate offline and after a retry, Home's server-driven banners and feature-gated
 * shortcuts, and navigation from shortcuts, tabs and favourites. It also covers deep links,
 * destination extras and pull to refresh. Tests that need changed server data start their own
 * server with backendWith and restore the shared setup in finally; the others use the seed data
 * that launchApp points at. Screens are checked by their texts through screenTexts, waitForText
 * and settle, and server state through the app's Repository.
 */
package com.fenvoro.app

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.fenvoro.app.ui.Refresh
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

/** The main shell: bootstrap gate, Home and its pieces, deep links and pull to refresh. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MainShellTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun bootstrapGateShowsTheErrorAndRetryOpensHome() {
        val app = launchApp()
        signIn(app)
        // Config is loaded while the server is still reachable, before the base URL is pointed
        // away on the next line.
        runBlocking { app.repo.loadConfig() }
        // Points the API at a local port where the test expects no server, so the shell's calls
        // fail until TestBackend.use() is called below.
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:9")
        // The Robolectric shadow of ConnectivityManager lets the test switch the default network
        // off and back on.
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        try {
            // With a known profile the shell proceeds offline: the tabs and the offline banner show.
            network.setDefaultNetworkActive(false)
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                rule.waitForText("Home")
                rule.waitForText("You're offline. Some information may be out of date.")
            }
            network.setDefaultNetworkActive(true)
            // No profile is known yet, so the shell cannot proceed offline.
            app.repo.state.user.value = null
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                rule.waitForText("You're offline")
                // The server is restored only after the error is on screen, so it is Retry, not
                // the first load, that brings Home.
                TestBackend.use()
                rule.onNodeWithText("Retry").performClick()
                rule.waitForText("Hello, Demo")
                // The bottom bar holds the tabs whose screens are built.
                assertTrue(rule.screenTexts().containsAll(listOf("Home", "Order")))
            }
        } finally {
            // Runs even if an assertion fails while the base URL still points at the unreachable
            // port.
            TestBackend.use()
        }
    }

    /**
     * The 1400dp tall window lets the banners, the shortcuts and the notification prompt all be
     * composed at once, so screenTexts can see them together.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp-xhdpi")
    fun homeShowsTheServersBannersAndOnlyTheEnabledShortcuts() {
        val app = launchApp()
        // Turns sms and whatsapp off, sets a maintenance message, offers recommended build 5 with
        // a message and download URL, and adds push settings; each check below depends on one of
        // these.
        val b = backendWith {
            val settings = it.getJSONObject("settings")
            settings.getJSONObject("features").put("sms", false).put("whatsapp", false)
            settings.put("maintenance", JSONObject().put("message", "Maintenance tonight from 22:00"))
            val config = it.getJSONObject("config")
            config.getJSONObject("update").put("recommended_build", 5).put("message", "Faster checkout")
                .put("download_url", "https://fenvoro.example/app.apk")
            config.put("push", JSONObject().put("project_id", "fenvoro-demo").put("app_id", "1:123:android:abc")
                .put("api_key", "demo-key").put("sender_id", "123"))
        }
        try {
            signIn(app)
            ActivityScenario.launch<MainActivity>(launchIntent()).use { sc ->
                // Settings, banners, balance and config each arrive from their own call.
                rule.waitForText("Maintenance tonight from 22:00")
                rule.waitForText("Weekend bonus: +5% on card deposits of \$50 or more.")
                rule.waitForText("\$124.14")
                rule.waitForText("Faster checkout")
                val texts = rule.screenTexts()
                // Shortcuts whose feature is off are hidden.
                assertTrue(texts.containsAll(listOf("New order", "Support", "Marketplace", "Milestones")))
                assertFalse(texts.contains("Bulk SMS") || texts.contains("WhatsApp"))

                // Update banner: "Update now" opens the download and remembers the build as dismissed.
                rule.onNodeWithText("Update now").performClick()
                rule.waitForIdle()
                assertFalse(rule.screenTexts().contains("A new version is available"))
                // 5 is the recommended_build set on the server above.
                assertEquals(5, app.repo.session.dismissedUpdateBuild)

                // Notification prompt: "Turn on" asks the system, "Not now" hides it for good.
                rule.waitForText("Turn on")
                rule.onNodeWithText("Turn on").performClick()
                rule.onNodeWithText("Not now").performClick()
                rule.waitForIdle()
                assertFalse(rule.screenTexts().contains("Turn on notifications"))
                assertTrue(app.repo.session.notificationPromptShown)
                sc.onActivity { a ->
                    val shadow = shadowOf(a)
                    // Two activities were started, the download view and the permission request.
                    // Keying them by action means the order in which they were started does not
                    // matter.
                    val started = listOf(shadow.nextStartedActivity, shadow.nextStartedActivity).associateBy { it.action }
                    assertEquals("https://fenvoro.example/app.apk", started.getValue(Intent.ACTION_VIEW).data.toString())
                    // Under Robolectric the runtime permission request is recorded as a started
                    // activity with this action, and the requested permission names travel in this
                    // extra.
                    val ask = started.getValue("android.content.pm.action.REQUEST_PERMISSIONS")
                    assertTrue(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }

    @Test
    fun homeShortcutsTabsAndFavouritesLeadToTheNewOrder() {
        val app = launchApp()
        signIn(app)
        ActivityScenario.launch<MainActivity>(launchIntent()).use {
            rule.waitForText("Hello, Demo")
            rule.waitForText("New order")
            // Banners arriving later move the shortcuts: tap once Home has settled.
            rule.settle()
            rule.onNodeWithText("New order").performClick()
            rule.waitForText("Search services")
            rule.onNodeWithText("Home").performClick()
            rule.waitForText("Hello, Demo")
            // The bottom bar's Order tab.
            rule.onNodeWithText("Order").performClick()
            rule.waitForText("Search services")
            rule.onNodeWithText("Home").performClick()
            rule.waitForText("Hello, Demo")
            // Home is settled again before a favourite is tapped, so late content cannot move the
            // target between lookup and click.
            rule.settle()
            // A favourite opens the service sheet of its service.
            rule.onAllNodesWithText("Instagram Likes").onFirst().performClick()
            rule.waitForText("Add to order")
        }
    }

    @Test
    fun appLinkAndDestinationExtraOpenTheirScreen() {
        val app = launchApp()
        signIn(app)
        // The path /app/notifications maps to the inbox destination, so the inbox title and a
        // seeded notice appear.
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/notifications")).use {
            rule.waitForText("Notifications")
            rule.waitForText("Order #1003 partly completed")
        }
        // With no link, the destination extra alone picks the screen; order_new shows the service
        // search.
        ActivityScenario.launch<MainActivity>(launchIntent(destination = "order_new")).use {
            rule.waitForText("Search services")
        }
    }

    @Test
    fun pullToRefreshReloadsBootstrap() {
        val app = launchApp()
        // An empty edit gives a private copy of the seed data, so marking everything read here
        // leaves the server of the other tests untouched.
        val b = backendWith { }
        try {
            signIn(app)
            ActivityScenario.launch<MainActivity>(launchIntent()).use {
                rule.waitForText("Hello, Demo")
                // 3 is the unread count in the seed data.
                rule.waitUntil(10_000) { app.repo.state.unread.value == 3 }
                // The server's inbox changes behind the app's back; a pull brings the new count.
                runBlocking { app.repo.api.post("inbox/read-all") }
                // The tick is read before the pull so the test can check that one pull raises it
                // by exactly one.
                val tick = Refresh.INSTANCE.tick.value
                // Home's list replaces its loading placeholder once Home's own call returns.
                rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
                // swipeDown on the scrollable list performs the pull-to-refresh gesture.
                rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
                rule.waitUntil(10_000) { app.repo.state.unread.value == 0 }
                assertEquals(tick + 1, Refresh.INSTANCE.tick.value)
            }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }
}
