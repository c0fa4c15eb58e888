/*
 * Exercises the profile, account, password, notification, settings, deletion, referral, API key
 * and support screens in two ways. ProfileJobsTest starts its own Backend, signs a user in through
 * the program's Repository and composes the area's routes in a NavHost. It then drives the UI and
 * checks each result with fresh Repository calls, polling with until(), which advances
 * Robolectric's main looper clock so that calls resume and snackbars time out. ProfileLinksTest
 * instead launches MainActivity with launchIntent links and destinations after the app's own
 * sign-in, and walks from the Profile tab to sign-out.
 */
package com.fenvoro.app.ui.profile

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.MainActivity
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.screenTexts
import com.fenvoro.app.signIn
import com.fenvoro.app.testRepository
import com.fenvoro.app.waitForText
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The profile, settings and support screens composed with the program's Repository against a
 * stubs/backend of their own (these jobs change the account), reached through their routes.
 */
@RunWith(RobolectricTestRunner::class)
// No screen-size qualifiers: with one, a text field in a dialog never lets Compose get idle here.
@Config(application = Application::class)
class ProfileJobsTest {
    /** Effects on the main thread, as in the app, so screens navigate from there after a call. */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createComposeRule(Dispatchers.Main)

    private lateinit var repo: Repository
    private lateinit var server: Backend
    /**
     * Captured from the composition, so a test can navigate by route on the UI thread.
     */
    private lateinit var nav: NavHostController
    /**
     * Holds the URIs the screens ask to open; the handler below records them instead of opening
     * them.
     */
    private val opened = mutableListOf<String>()
    private fun s(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<Application>().getString(id, *args)

    /** Signs [user] in and shows [start] in a NavHost holding the area's routes. */
    private fun show(start: String, user: String = "demo", password: String = "demo1234") {
        repo = testRepository()
        // The server is up and fenvoro.api.base is set before the login, which is the repository's
        // first request.
        server = Backend.start(0)
        System.setProperty("fenvoro.api.base", server.url())
        // cfg is the value of loadConfig, the block's last call; it feeds the theme and the
        // screens that take it.
        val cfg: AppConfigData = runBlocking {
            repo.acceptSession(repo.login(user, password))
            repo.bootstrap()
            repo.loadConfig()
        }
        val uri = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        rule.setContent {
            // Each composition stores its controller in the field, so the test's nav is the one on
            // screen.
            val nav = rememberNavController().also { nav = it }
            // remember keeps one SnackbarHostState across recompositions, so a message being shown
            // is not lost.
            val snackbar = remember { SnackbarHostState() }
            CompositionLocalProvider(LocalRepo provides repo, LocalSnackbar provides snackbar, LocalUriHandler provides uri) {
                FenvoRoTheme(cfg.theme) {
                    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { pad ->
                        NavHost(nav, start, Modifier.padding(pad)) {
                            composable("profile") { ProfileScreen(nav, cfg, 0) }
                            composable("account") { AccountScreen(nav) }
                            composable("password") { PasswordScreen(nav) }
                            composable("notification-prefs") { PrefsScreen(nav) }
                            composable("settings") { SettingsScreen(nav, cfg) }
                            composable("delete-account") { DeleteAccountScreen(nav, cfg) }
                            composable("referrals") { ReferralScreen(nav) }
                            composable("api-keys") { ApiKeysScreen(nav, cfg) }
                            composable("tickets") { TicketsScreen(nav) }
                            composable("tickets/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                                TicketScreen(nav, it.arguments!!.getLong("id"))
                            }
                            // The order argument is nullable, so both ticket-new and
                            // ticket-new?order=… resolve here, the latter with the number as a
                            // String.
                            composable("ticket-new?order={order}", listOf(navArgument("order") { type = NavType.StringType; nullable = true })) {
                                NewTicketScreen(nav, it.arguments?.getString("order"))
                            }
                            for (other in listOf("inbox", "transactions", "sms", "whatsapp", "marketplace", "milestones")) {
                                composable(other) { Text("ROUTE $other") }
                            }
                        }
                    }
                }
            }
        }
        // Waits until the start screen has composed, so tests can query its nodes straight away.
        rule.waitForIdle()
    }

    @After
    fun stopServer() {
        // Guarded because a test can fail before show() assigns the server.
        if (::server.isInitialized) server.stop()
        TestBackend.use()
    }

    private fun has(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Runs the main looper (calls resume there) and lets its clock move on (snackbars time out)
     * until [done] holds.
     */
    private fun until(done: () -> Boolean) {
        // The deadline uses the wall clock: 10 seconds of real time, however far the looper's own
        // clock is moved.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Each round lets Compose settle and tests the condition, and only then moves the
            // looper clock by 200 ms. Once past the deadline, check throws IllegalStateException
            // with "timed out".
            rule.waitForIdle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
    private fun waitFor(text: String) = until { has(text) }
    /**
     * A text field is found by its label text together with its set-text action.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))
    /**
     * Scrolls the clickable node into view first, so buttons below the fold can be asserted on or
     * clicked.
     */
    private fun button(text: String): SemanticsNodeInteraction = rule.onNode(hasClickAction() and hasText(text)).performScrollTo()
    private fun click(text: String) {
        button(text).performClick()
        rule.waitForIdle()
    }
    /** The n-th switch or checkbox on screen (or in the open dialog). */
    private fun toggle(n: Int, inDialog: Boolean = false) =
        if (inDialog) rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[n] else rule.onAllNodes(isToggleable())[n].performScrollTo()
    /**
     * A confirm button shares its text with the button that opened the dialog, so the match is
     * narrowed to the dialog's descendants.
     */
    private fun inDialog(text: String) = rule.onNode(hasClickAction() and hasText(text) and hasAnyAncestor(isDialog()))
    /**
     * Reads the user from the server on each call, so polling sees saved changes.
     */
    private fun user() = runBlocking { repo.me() }

    @Test
    fun profileShowsTheUserMenusFeatureRowsLinksAndVersion() {
        show("profile", "newbie", "newbie1234")
        waitFor("@newbie · newbie@fenvoro.example")
        // Tapping the unverified-email banner resends the link and shows the server's answer.
        click(s(R.string.verify_email_banner))
        waitFor("We sent a new verification link to newbie@fenvoro.example.")
        val list = rule.onNode(hasScrollToNodeAction())
        for (row in listOf(R.string.account_details, R.string.password_security, R.string.notification_settings,
                R.string.refer_earn, R.string.support, R.string.api_access, R.string.ms_title, R.string.app_settings)) {
            list.performScrollToNode(hasClickAction() and hasText(s(row)))
        }
        // The version line is matched fully formatted, with "2.1.1" and 4 as its arguments.
        list.performScrollToNode(hasText(s(R.string.app_version, "2.1.1", 4)))
        list.performScrollToNode(hasText(s(R.string.privacy_policy)))
        click(s(R.string.privacy_policy))
        // Exactly one URI reached the UriHandler, and no other link was opened.
        assertEquals(listOf("https://fenvoro.example/privacy"), opened)
        list.performScrollToNode(hasText(s(R.string.transactions)))
        click(s(R.string.transactions))
        waitFor("ROUTE transactions")
    }

    @Test
    fun accountDetailsSaveNamePhoneAndSmsUpdates() {
        show("account")
        // With too few digits the save is refused with a message, before the valid values are
        // typed.
        field(s(R.string.phone)).performTextReplacement("12")
        click(s(R.string.save))
        waitFor("Enter a phone number with 7-15 digits.")
        field(s(R.string.full_name)).performTextReplacement("Dee Mo")
        field(s(R.string.phone)).performTextReplacement("+255 700 123 456")
        // The switch is the opt-in: turning it off stores sms_opt_out = true.
        toggle(0).assertIsOn().performClick()
        click(s(R.string.save))
        // The save finishes asynchronously, so the test polls the server until the name changes.
        until { user().name == "Dee Mo" }
        assertTrue(user().smsOptOut)
        // The phone number is stored without its spaces.
        assertEquals("+255700123456", user().phone)
    }

    @Test
    fun passwordChangeChecksTheCurrentOneAndKeepsTheNewToken() {
        show("password")
        field(s(R.string.current_password)).performTextReplacement("not-my-password")
        field(s(R.string.new_password)).performTextReplacement("brand-new-pass")
        field(s(R.string.confirm_password)).performTextReplacement("brand-new-pasz")
        // The mismatch is caught before anything is sent.
        waitFor(s(R.string.passwords_differ))
        button(s(R.string.update_password)).assertIsNotEnabled()
        field(s(R.string.confirm_password)).performTextReplacement("brand-new-pass")
        click(s(R.string.update_password))
        // The server refuses a wrong current password, and its message is shown.
        waitFor("Your current password is not right.")
        // Kept so the test can see the session's token replaced after a successful change.
        val before = repo.session.token
        field(s(R.string.current_password)).performTextReplacement("demo1234")
        click(s(R.string.update_password))
        until { repo.session.token != before }
        // The re-issued token works; the old password no longer does.
        assertEquals("demo", user().username)
        // runCatching turns the expected login failure into a result, so the test asserts the
        // failure instead of throwing it.
        assertTrue(runCatching { runBlocking { repo.login("demo", "demo1234") } }.isFailure)
    }

    @Test
    fun notificationPrefsSwitchLockAndRevert() {
        show("notification-prefs")
        // Notifications are not allowed (API 35, no grant): the banner says so.
        waitFor(s(R.string.push_blocked))
        // The server lists orders, payments, support, referrals, announcements, account, security;
        // account and security are essential.
        waitFor(s(R.string.channel_orders))
        // The seventh switch, security, is essential, so it is on and locked.
        toggle(6).assertIsOn().assertIsNotEnabled()
        // The fifth switch, announcements, is off until clicked and is then saved on the server.
        toggle(4).assertIsOff().performClick()
        // prefLabels answers JSON whose data object holds each channel's boolean.
        until { runBlocking { repo.prefLabels() }.getJSONObject("data").getBoolean("announcements") }
        // With the server gone the save fails: the switch goes back and the error shows.
        server.stop()
        // The first switch, orders, starts on; the click tries to save it as off.
        toggle(0).assertIsOn().performClick()
        waitFor("Can't reach the server. Check your connection and try again.")
        // The switch is back on after the failed save.
        toggle(0).assertIsOn()
    }

    @Test
    fun settingsLanguageCurrencyAndSignOut() {
        show("settings")
        click(s(R.string.language))
        // Rows follow LANGS: system, en, sw, ...
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[2].performClick()
        // The language is saved on the server and also kept in the session.
        until { user().lang == "sw" }
        assertEquals("sw", repo.session.language)
        // Three currencies are configured, so the display currency can be picked.
        click(s(R.string.display_currency))
        // The second row of the currency dialog is EUR.
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[1].performClick()
        until { repo.state.currency.value?.code == "EUR" }
        waitFor("EUR · Euro")
        // Money.format converts the amount rather than only relabelling it: 10 shows as 9.20 in
        // the chosen currency.
        assertTrue(com.fenvoro.app.data.Money.format("10", repo.state).contains("9.20"))
        // Sign-out asks first; confirming ends the session.
        click(s(R.string.sign_out))
        waitFor(s(R.string.sign_out_q))
        // The dialog's own Sign out confirms; the settings button with the same text only opens
        // the dialog.
        inDialog(s(R.string.sign_out)).performClick()
        until { repo.state.loggedOut.value }
        // Signing out clears the session token.
        assertNull(repo.session.token)
    }

    @Test
    fun deleteAccountNeedsTheUsernameAndCanBeKept() {
        show("delete-account")
        val delete = hasClickAction() and hasText(s(R.string.delete_account))
        field(s(R.string.type_username, "demo")).performTextReplacement("someone-else")
        rule.onNode(delete).assertIsNotEnabled()
        // The server holds the same rule.
        val refused = runCatching { runBlocking { repo.requestDeletion("someone-else") } }.exceptionOrNull()
        assertTrue((refused as ApiException).fields.containsKey("confirm"))
        // The username still matches with surrounding spaces and in upper case.
        field(s(R.string.type_username, "demo")).performTextReplacement(" DEMO ")
        rule.onNode(delete).assertIsEnabled().performClick()
        waitFor(s(R.string.keep_my_account))
        // Deletion is scheduled rather than done at once: the user still loads, now with a
        // scheduled time.
        assertTrue(user().deletionScheduledAt != null)
        // The keep button is busy until the scheduling message has shown.
        until { runCatching { button(s(R.string.keep_my_account)).assertIsEnabled() }.isSuccess }
        click(s(R.string.keep_my_account))
        // Keeping the account returns to the delete screen and clears the schedule on the server.
        until { has(s(R.string.delete_title)) }
        assertNull(user().deletionScheduledAt)
    }

    @Test
    fun referralsCopyEarningsAndMoveToWallet() {
        show("referrals")
        waitFor("https://fenvoro.example/r/DEMO42")
        rule.onNode(hasContentDescription(s(R.string.copy))).performClick()
        waitFor(s(R.string.copied))
        // The snackbar sits over the payout button until it times out.
        until { !has(s(R.string.copied)) }
        assertTrue(has("58") && has(s(R.string.total_earned)) && has(s(R.string.paid_out)))
        // The balance before the move, for comparison afterwards.
        val balance = user().balance.toDouble()
        click(s(R.string.move_to_wallet))
        until { user().balance.toDouble() > balance }
        waitFor("6.40 moved to your balance.")
        // Once the money has moved there is nothing left to move, so the button ends up disabled.
        until { button(s(R.string.move_to_wallet)).let { runCatching { it.assertIsNotEnabled() }.isSuccess } }
        // The balance grew by exactly the 6.40 that was moved, within 0.001.
        assertEquals(balance + 6.40, user().balance.toDouble(), 0.001)
    }

    @Test
    fun apiKeysCreateShowsTheSecretOnceAndRevokeConfirms() {
        show("api-keys")
        waitFor("Reseller panel")
        click(s(R.string.create_api_key))
        field(s(R.string.key_name)).performTextReplacement("Shop bot")
        // Scopes: read (on by default), orders, manage.
        toggle(1, inDialog = true).performClick()
        inDialog(s(R.string.create)).performClick()
        waitFor(s(R.string.api_key_once))
        // The key is found by name in the server's own list.
        val created = runBlocking { repo.apiKeys() }.first { it.name == "Shop bot" }
        assertEquals(listOf("read", "orders"), created.scopes)
        // The whole secret is shown (once); the server keeps only its prefix.
        assertTrue(rule.screenTexts().any { it.startsWith(created.prefix) && '…' !in it })
        // Revoking asks first (the newest key is listed first).
        rule.onAllNodes(hasClickAction() and hasText(s(R.string.revoke)))[0].performClick()
        waitFor(s(R.string.revoke_key_q, "Shop bot"))
        inDialog(s(R.string.revoke)).performClick()
        // A revoked key leaves the server's list.
        until { runBlocking { repo.apiKeys() }.none { it.name == "Shop bot" } }
        waitFor(s(R.string.api_key_revoked))
    }

    @Test
    fun supportListThreadReplyAndNewTicketFromAnOrder() {
        show("tickets")
        waitFor("How long do bank transfers take?")
        click("Followers dropped on order #1001")
        waitFor("Sara (Support)")
        field(s(R.string.write_reply)).performTextReplacement("Refill requested, thanks.")
        rule.onNode(hasContentDescription(s(R.string.send))).performClick()
        // The thread reloads with the reply (further down the list).
        until { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Refill requested, thanks.")) }.isSuccess }
        // Ticket 1 now holds three messages, so the reply was saved.
        assertEquals(3, runBlocking { repo.ticket(1) }.messages.size)
        // A new ticket about an order (as the order screen opens it): category and number filled in.
        rule.runOnUiThread { nav.navigate("ticket-new?order=1001") }
        field(s(R.string.ticket_order)).assertExists()
        // The order number is filled in from the route argument.
        assertTrue(has("1001"))
        field(s(R.string.subject)).performTextReplacement("Refill did not start")
        field(s(R.string.message)).performTextReplacement("The refill shows pending since yesterday.")
        // An order number that is not one of the user's orders is refused with a message.
        field(s(R.string.ticket_order)).performTextReplacement("999")
        click(s(R.string.send))
        waitFor("Enter the number of one of your orders.")
        field(s(R.string.ticket_order)).performTextReplacement("1001")
        click(s(R.string.send))
        // The new ticket's thread opens (its message outside the form's field).
        until { rule.onAllNodes(hasText("The refill shows pending since yesterday.") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The stored ticket carries the order number as a String.
        assertEquals("1001", runBlocking { repo.tickets() }.first { it.subject == "Refill did not start" }.orderRef)
    }
}

/** The area from the program's start: App Links, push destinations, the Profile tab, and sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class ProfileLinksTest {
    /**
     * An empty rule: MainActivity supplies the content, and the rule only finds nodes and waits.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun s(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)
    /**
     * Matches clickable nodes only, then waits for Compose to settle.
     */
    private fun click(matcher: SemanticsMatcher) {
        rule.onNode(matcher and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    @Test
    fun linksAndTheProfileTabReachTheAreaAndSignOutReturnsToSignIn() {
        val app = launchApp()
        // One sign-in serves all four launches below.
        signIn(app)
        // Each launch is closed by use before the next one. The launches open a support ticket
        // link, the referral link and then a push destination.
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/support/1")).use {
            rule.waitForText("Sara (Support)")
        }
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/refer")).use {
            rule.waitForText("https://fenvoro.example/r/DEMO42")
        }
        ActivityScenario.launch<MainActivity>(launchIntent(destination = "support")).use {
            rule.waitForText("How long do bank transfers take?")
        }
        // A plain launch opens the tabs.
        ActivityScenario.launch<MainActivity>(launchIntent()).use {
            rule.waitForText(s(R.string.tab_profile))
            click(hasText(s(R.string.tab_profile)))
            rule.waitForText("@demo · demo@fenvoro.example")
            click(hasText(s(R.string.app_settings)))
            click(hasText(s(R.string.sign_out)))
            // The dialog's Sign out, not the settings row with the same text.
            click(hasText(s(R.string.sign_out)) and hasAnyAncestor(isDialog()))
            rule.waitForText(s(R.string.sign_in))
            // The app is back at sign-in and the session token is gone.
            assertNull(app.repo.session.token)
        }
    }
}
