/*
 * Tests account management by launching MainActivity signed in against a Backend built from an
 * edited seed, then steering it by route. open() runs the start-up in a fixed order (app, backend,
 * sign-in, activity), keeps the backend so stop() can shut it down, and hands the live
 * ActivityScenario to each test body. Routes are reached through navController(), an extension
 * that finds the shell's NavController among the activity's lifecycle observers by reflection.
 * Results are checked through shared helpers that wait for texts or collect every text on screen,
 * and through the app repository's balance.
 */
package com.fenvoro.app.ui.business

import android.content.Intent
import androidx.arch.core.internal.FastSafeIterableMap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.fenvoro.app.MainActivity
import com.fenvoro.app.backendWith
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.screenTexts
import com.fenvoro.app.signIn
import com.fenvoro.app.waitForText
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Account management through MainActivity: the program has no menu for the routes, so the test
 * opens "management" (or "management/{id}") with the shell's NavController.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ManagementTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Nullable because only open() sets it; a test that fails before that leaves it null, and
     * stop() then skips it.
     */
    private var backend: Backend? = null

    @After
    fun stop() { backend?.stop() }

    /** Signs in against a fresh stand-in server (seed edited by [edit]) and opens [route] in the shell. */
    private fun open(route: String, edit: (JSONObject) -> Unit = {}, body: (ActivityScenario<MainActivity>) -> Unit) {
        // Sign-in happens before the activity starts, and the activity then waits for Home before
        // anything is navigated.
        val app = launchApp()
        backend = backendWith(edit)
        signIn(app)
        ActivityScenario.launch<MainActivity>(launchIntent()).use { sc ->
            rule.waitForText("Home")
            // Navigating only after Home shows means the shell's NavHost has composed and set its
            // graph; onActivity runs the call on the main thread.
            sc.onActivity { it.navController().navigate(route) }
            body(sc)
        }
    }

    @Test
    fun managementListsAccountsAndPackagesAndSubscribesFromTheWalletOrAMethod() = open("management") { sc ->
        rule.waitForText("Account management")
        rule.waitForText("@demo.shop")
        assertTrue(rule.screenTexts().containsAll(listOf("My accounts", "@demo.tok", "Packages", "active")))
        // Wallet: 30.00 from 124.14; the list reloads with the new account, waiting for its details.
        list().performScrollToNode(hasText("Starter care"))
        rule.onAllNodesWithText("Subscribe").onFirst().performClick()
        rule.waitForText("Checkout")
        rule.onNodeWithText("Pay $30.00", substring = true).performClick()
        rule.waitForText("Package active. Add your account details.")
        // The list starts with two accounts, @demo.shop and @demo.tok; three View profile buttons
        // mean the reload after payment has added the new one.
        rule.waitUntil(15_000) { rule.screenTexts().count { it == "View profile" } == 3 }
        rule.waitForIdle()
        // The new account has no username yet: just "@", and its pill says it is pending.
        val texts = rule.screenTexts()
        // The message is the full text list, so a failure shows what was on screen; no text may
        // contain "null", which would mean a missing username was printed as that word.
        assertTrue(texts.toString(), texts.containsAll(listOf("@", "pending")) && texts.none { "null" in it })
        // A payment method: the payment stays pending in the payment-wait dialog.
        list().performScrollToNode(hasText("Growth care"))
        // onLast picks the Subscribe of the last package, scrolled into view above; at 200.00 it
        // is above the 94.14 left after the first purchase (124.14 − 30.00).
        rule.onAllNodesWithText("Subscribe").onLast().performClick()
        rule.waitForText("Pay directly")
        rule.onNodeWithText("Pay directly").performClick()
        rule.onNodeWithText("M-Pesa").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("0712345678")
        // Waits until a button label starting with the 200.00 amount is on screen; substring
        // matching then finds it whatever follows the amount.
        rule.waitUntil(5_000) { rule.screenTexts().any { it.startsWith("Pay $200.00") } }
        rule.onNodeWithText("Pay $200.00", substring = true).performClick()
        rule.waitForText("Approve the payment prompt sent to 0712345678.", 15_000)
        // "View profile" opens the account.
        list().performScrollToNode(hasText("@demo.shop"))
        rule.onAllNodesWithText("View profile").onFirst().performClick()
        rule.waitForText("Edit details")
    }

    @Test
    fun noPackagesShowsTheEmptyState() = open("management", { it.getJSONObject("management").put("packages", org.json.JSONArray()) }) {
        rule.waitForText("No packages are offered right now.")
    }

    @Test
    fun accountDetailShowsItsFiguresReportsAndAnalysisAndGoesBack() = open("management") { sc ->
        rule.waitForText("@demo.shop")
        // From the loaded list to account id 1, the @demo.shop account whose figures are checked
        // next.
        sc.onActivity { it.navController().navigate("management/1") }
        rule.waitForText("Edit details")
        val texts = rule.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("@demo.shop", "Starter care  ·  Instagram", "20 days left", "2", "  1 new", "$30.00", "Replies to comments")))
        list().performScrollToNode(hasText("Week 2 report"))
        rule.onNodeWithText("Week 2 report").performClick()
        // Robolectric records the intent the report row fires; its data is the report's URL.
        assertEquals("https://reports.example/mg/2", shadowOf(app()).nextStartedActivity.data.toString())
        list().performScrollToNode(hasText("Analysis"))
        rule.onNodeWithText("Analysis").performClick()
        // Opening Analysis adds content further down, so the list is scrolled to the score after
        // idle and before leaving with Back.
        rule.waitForIdle()
        list().performScrollToNode(hasText("Score 72/100"))
        rule.onNodeWithText("Back").performClick()
        rule.waitForText("Packages")
    }

    @Test
    fun renewChargesTheBalanceAndDetailsSaveWithFieldErrorsAndAnEmptyUsername() = open("management/1") { sc ->
        rule.waitForText("20 days left")
        rule.onNodeWithText("Renew").performClick()
        // Renewing adds 30 days (20 to 50) and charges the package's 30.00: 124.14 − 30.00 =
        // 94.14.
        rule.waitForText("50 days left")
        assertEquals("94.14", app().repo.state.user.value?.balance)
        rule.onNodeWithText("Open account").performClick()
        assertEquals("https://instagram.com/demo.shop", shadowOf(app()).nextStartedActivity.data.toString())
        rule.onNodeWithText("Edit details").performClick()
        rule.waitForText("Goals")
        // Fields are matched by the text they hold: once the network field is cleared only its
        // label is left, and the next lookup matches that label.
        field("instagram").performTextClearance()
        field("Network (instagram, tiktok, facebook, youtube, x)").performTextInput("myspace")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Choose one of: instagram, tiktok, facebook, youtube, x.")
        // The rejected value is still in the field, so that text is what finds it to clear.
        field("myspace").performTextClearance()
        field("Network (instagram, tiktok, facebook, youtube, x)").performTextInput("tiktok")
        // Clearing the username saves an empty one; after the network change shows, the header is
        // a bare "@".
        field("demo.shop").performTextClearance()
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Saved")
        rule.waitForText("Starter care  ·  TikTok", 15_000)
        assertTrue(rule.screenTexts().contains("@"))
    }

    /**
     * The first node that can scroll to a child, which is the screen's main list.
     */
    private fun list() = rule.onAllNodes(hasScrollToNodeAction()).onFirst()
    private fun field(text: String) = rule.onNode(hasSetTextAction() and hasText(text))
    private fun app() = androidx.test.core.app.ApplicationProvider.getApplicationContext<com.fenvoro.app.FenvoRoApp>()
}

/**
 * The shell's NavController (MainShell's rememberNavController), found among the activity's
 * lifecycle observers: the NavHost gives the controller the activity as its lifecycle owner.
 */
fun MainActivity.navController(): NavController {
    // Reads LifecycleRegistry's private observerMap by name, so this depends on the library's
    // internal field keeping that name.
    val f = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val map = f.get(lifecycle) as FastSafeIterableMap<Any, Any>
    for (e in map) {
        // Only fields declared on each observer's own class are scanned, not those of its
        // superclasses; the first NavController found is returned.
        for (field in e.key.javaClass.declaredFields) {
            field.isAccessible = true
            (field.get(e.key) as? NavController)?.let { return it }
        }
    }
    // Reached when no observer holds a NavController, for instance before the shell's NavHost has
    // composed.
    error("no NavController observes the activity")
}
