/*
 * Runs WhatsAppScreen and WaChatScreen in Compose UI tests under Robolectric, each test signing a
 * user in against a server of its own and then using the screens as a person would. open() creates
 * the Repository, starts a Backend, points the fenvoro.api.base property at it, signs in, and
 * hosts both screens in a NavHost, with the repository and snackbar supplied as composition
 * locals. Every test except the JSON one calls open() first, because repo stays unset until then.
 * The tests find nodes through resource strings from s(), wait with waitFor, shown or until, and
 * then read the server's resulting state back through repo. The last test instead checks the
 * package's JSON string readers directly.
 */
package com.fenvoro.app.ui.tools

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.data.Repository
import com.fenvoro.app.testRepository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The WhatsApp screens with the program's Repository against a fresh stubs/backend per test. */
@RunWith(RobolectricTestRunner::class)
// No screen-size qualifiers: with one, a text field in a dialog never lets Compose get idle here.
@Config(application = Application::class)
class WhatsAppTest {
    /**
     * Compose rule with no content of its own: open() gives it the UI through setContent, which
     * the rule accepts only once per test, so open() may run at most once in a test.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Assigned only in open(). A test that never opens a screen must not read it, or lateinit
     * throws.
     */
    private lateinit var repo: Repository
    /**
     * Null until open() starts a server, so stop() can still finish after the JSON-only test.
     */
    private var server: Backend? = null
    /**
     * One state object feeds both LocalSnackbar and the SnackbarHost in open(), so messages that
     * screens post through the local are drawn in the same tree the tests search.
     */
    private val snackbar = SnackbarHostState()
    private val ctx get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Formats a string resource with its placeholders, e.g. s(R.string.wa_connected_as, "+1
     * 555-0187 Demo Fashion House") gives the exact line the screen shows.
     */
    private fun s(id: Int, vararg args: Any) = ctx.getString(id, *args)

    @After
    fun stop() {
        // Runs after every test, including failed ones; the safe call skips tests that never
        // started a server.
        server?.stop()
        TestBackend.use()
    }

    /** Signs [user] in on a fresh server (jobs change its state) and opens route whatsapp?tab=[tab]. */
    private fun open(user: String, tab: String) {
        repo = testRepository()
        // The server's url goes into the fenvoro.api.base property, the same setting
        // WalletScreensTest changes to take the app offline.
        server = Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
        // The password is the user name plus "1234", e.g. demo and demo1234. me() loads the
        // account before anything composes, so repo.state.user is already filled when the screens
        // appear.
        runBlocking { repo.acceptSession(repo.login(user, "${user}1234")); repo.me() }
        rule.setContent {
            CompositionLocalProvider(LocalRepo provides repo, LocalSnackbar provides snackbar) {
                FenvoRoTheme {
                    Box {
                        val nav = rememberNavController()
                        NavHost(nav, "whatsapp?tab={tab}") {
                            composable("whatsapp?tab={tab}", listOf(navArgument("tab") {
                                // The start route is entered without a query, so the screen
                                // receives defaultValue, the test's tab (e.g. "ai" or "chats").
                                // nullable also lets the argument be null.
                                type = NavType.StringType; nullable = true; defaultValue = tab
                            })) { WhatsAppScreen(nav, it.arguments?.getString("tab")) }
                            // Registered so that the screen's own navigation to a chat resolves.
                            // The id is read as a Long, and the route always supplies one, hence
                            // the !!.
                            composable("wa-chat/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                                WaChatScreen(nav, it.arguments!!.getLong("id"))
                            }
                        }
                        // Placed after the NavHost in the Box, so snackbars draw over the screens.
                        SnackbarHost(snackbar)
                    }
                }
            }
        }
        // Returns once the screen title is on screen, so every test starts from a composed screen.
        waitFor(s(R.string.wa_title))
    }

    /**
     * Matches substrings in any node, text fields included, and throws once 10 s pass without a
     * match.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }
    /** Waits for [text] on screen outside the text fields (a typed text is there at once). */
    private fun shown(text: String) = rule.waitUntil(10_000) {
        // Exact text in a node that takes no text input. A message just typed into a field matches
        // there at once, so waitFor could pass before the bubble exists.
        rule.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
    }
    private fun until(check: () -> Boolean) = rule.waitUntil(10_000) { check() }
    /** Scrolls [node] into view when it sits in a scrolling column (dialogs and the chat don't). */
    private fun seen(node: SemanticsNodeInteraction) = node.also { runCatching { it.performScrollTo() } }
    /**
     * Picks the one editable node whose text includes the given label.
     */
    private fun field(label: String) = seen(rule.onNode(hasSetTextAction() and hasText(label)))
    private fun click(text: String, index: Int = 0) {
        // index selects among buttons that share a label, e.g. 1 for the second plan's pay button.
        // waitForIdle lets the click's effects settle before the next step.
        seen(rule.onAllNodes(hasClickAction() and hasText(text))[index]).performClick()
        rule.waitForIdle()
    }
    /**
     * The server's current view of the account, fetched synchronously through the repository.
     */
    private fun wa(): JSONObject = runBlocking { repo.whatsapp() }

    @Test
    fun planAutoRenewAndSubscribeFromBalance() {
        open("demo", "ai")
        waitFor(s(R.string.wa_auto_renew))
        // The screen holds a single toggleable node, the auto-renew switch.
        rule.onNode(isToggleable()).performClick()
        // optBoolean reads a missing key as false, so an absent flag would also end this wait.
        until { !wa().getJSONObject("subscription").optBoolean("auto_renew") }
        // The second plan (Business, 25.00) from the 124.14 balance, after the confirmation.
        click(s(R.string.wa_pay_balance), 1)
        // Nothing is charged before this confirmation is answered.
        rule.onNodeWithText(s(R.string.wa_subscribe_q)).assertExists()
        click(s(R.string.wa_subscribe))
        waitFor(s(R.string.wa_plan_active))
        // The balance the server answered with is the one the app now shows.
        val shown = repo.state.user.value?.balance
        // The balance must have moved off the seeded value and must match a fresh me(): 124.14
        // minus the 25.00 plan.
        assertNotEquals("124.14", shown)
        assertEquals(runBlocking { repo.me() }.balance, shown)
        assertEquals("Business", wa().getJSONObject("subscription").getString("plan"))
    }

    @Test
    fun planPaidByMobileMoneyWaitsForThePayment() {
        open("demo", "ai")
        waitFor(s(R.string.wa_auto_renew))
        click(s(R.string.wa_mobile_money))
        waitFor(s(R.string.wa_pay_plan_title))
        // Sending is blocked until a provider and a number are given.
        rule.onNodeWithText(s(R.string.wa_send_request)).assertIsNotEnabled()
        // The third node with the radio-button role is taken as the provider.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[2].performClick()
        field(s(R.string.mobile_money_number)).performTextInput("0712345678")
        // The wait dialog's spinner never ends, so the clock is driven by hand from here.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText(s(R.string.wa_send_request)).performClick()
        // With the clock frozen, each poll advances it 100 ms so the request and recomposition can
        // go on until the check-your-phone text appears.
        until { rule.mainClock.advanceTimeBy(100); rule.onAllNodesWithText(s(R.string.pay_check_phone)).fetchSemanticsNodes().isNotEmpty() }
        // A payment through an outside provider stays pending: the dialog waits on it.
        rule.onNodeWithText("Approve the payment prompt sent to", substring = true).assertExists()
        // Only the "PAY" part of the reference is fixed, so it is matched as a substring.
        rule.onNodeWithText(s(R.string.reference_x, "PAY"), substring = true).assertExists()
    }

    @Test
    fun connectNumberSaveTestCopyAndDisconnect() {
        open("demo", "ai")
        waitFor(s(R.string.wa_phone_id))
        // Clearing the field and saving must bring back the field error, with nothing saved.
        field(s(R.string.wa_phone_id)).performTextReplacement("")
        click(s(R.string.save))
        waitFor("Enter the phone number ID from Meta.")
        // Spaces and dashes are accepted in the ID.
        field(s(R.string.wa_phone_id)).performTextReplacement("1098 7654-3210987")
        click(s(R.string.save))
        shown(s(R.string.saved))
        click(s(R.string.wa_test))
        waitFor(s(R.string.wa_connected_as, "+1 555-0187 Demo Fashion House"))
        // The first copy icon is the webhook address. It is scrolled to and clicked, and then the
        // system clipboard is read back.
        rule.onAllNodesWithContentDescription(s(R.string.copy))[0].performScrollTo().performClick()
        val clip = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertTrue(clip!!.getItemAt(0).text.startsWith("https://backend.example/whatsapp/webhook/ai/"))
        click(s(R.string.wa_disconnect))
        rule.onNodeWithText(s(R.string.wa_disconnect_q)).assertExists()
        // Once the dialog is up, two nodes carry the disconnect label; the last one is taken as
        // the dialog's confirm button.
        rule.onAllNodesWithText(s(R.string.wa_disconnect)).onLast().performClick()
        // The server must then report no account linked.
        until { wa().isNull("ai_account") }
    }

    @Test
    fun conversationsOpenChatReplyAndRelease() {
        open("demo", "chats")
        waitFor("John")
        rule.onNodeWithText("you").assertExists()
        rule.onNodeWithText("John").performClick()
        // The chat has loaded once its Release button shows (the list also shows the last message).
        waitFor(s(R.string.wa_release))
        waitFor("I want to make a complaint about my order.")
        field(s(R.string.write_reply)).performTextInput("We'll call you today.")
        rule.onNodeWithContentDescription(s(R.string.send)).performClick()
        shown("We'll call you today.")
        click(s(R.string.wa_release))
        // Release succeeded once its button has left the chat.
        until { rule.onAllNodesWithText(s(R.string.wa_release)).fetchSemanticsNodes().isEmpty() }
        val chat = runBlocking { repo.waConversation(2) }
        assertFalse(chat.getBoolean("handover"))
        // Conversation 2 is the opened chat. The message at index 2 is the reply sent above and is
        // stored as sent by an agent, while handover reads false after release.
        assertEquals("agent", chat.getJSONArray("messages").getJSONObject(2).getString("sender"))
    }

    @Test
    fun trainingSaveLanguagePreviewAndClear() {
        open("demo", "training")
        waitFor(s(R.string.wa_teach_title))
        field(s(R.string.wa_business_name)).performTextReplacement("")
        click(s(R.string.wa_save_training))
        // An empty business name is refused on save.
        waitFor("Add your business name before switching AI answers on.")
        field(s(R.string.wa_business_name)).performTextReplacement("Demo Shop")
        // Opens the language menu, which shows the automatic choice, and picks Swahili, stored as
        // "sw".
        rule.onNodeWithText(s(R.string.wa_lang_auto)).performScrollTo().performClick()
        rule.onNodeWithText(s(R.string.lang_sw)).performClick()
        field(s(R.string.wa_own_key)).performTextInput("sk-test-0123456789abcdef")
        click(s(R.string.wa_save_training))
        waitFor(s(R.string.wa_training_saved))
        val tr = runBlocking { repo.waTraining() }.getJSONObject("training")
        assertEquals("Demo Shop" to "sw", tr.getString("business_name") to tr.getString("language"))
        // The server records only that a key is set; the key text is not checked in its answer.
        assertTrue(tr.getBoolean("own_api_key_set"))
        // The test chat: an answer from the FAQs, then a handover keyword.
        field(s(R.string.wa_test_ph)).performTextInput("Do you deliver?")
        rule.onNodeWithContentDescription(s(R.string.send)).performClick()
        // The answer in a bubble (the FAQs field holds the same words).
        shown("Yes, anywhere in Dar es Salaam the next day for 5,000 TZS.")
        field(s(R.string.wa_test_ph)).performTextInput("I want a refund")
        rule.onNodeWithContentDescription(s(R.string.send)).performClick()
        // The refund request trips a handover keyword, so the preview says the chat would go to a
        // person.
        waitFor(s(R.string.wa_would_handover))
        click(s(R.string.wa_clear))
        // Clearing the test chat brings back its empty hint.
        waitFor(s(R.string.wa_test_hint))
    }

    @Test
    fun partnerApplication() {
        open("newbie", "partner")
        waitFor(s(R.string.wa_partner_title))
        // A one-letter name is rejected with the business-name error.
        field(s(R.string.wa_partner_name)).performTextInput("K")
        click(s(R.string.wa_apply))
        waitFor("Enter your business name.")
        field(s(R.string.wa_partner_name)).performTextReplacement("Kibo Traders")
        click(s(R.string.wa_apply))
        waitFor(s(R.string.wa_partner_pending))
        assertEquals("pending", wa().getJSONObject("partner").getString("status"))
    }

    @Test
    fun partnerWithdrawalToMobileMoney() {
        open("demo", "partner")
        waitFor(s(R.string.wa_request_withdrawal))
        field(s(R.string.amount)).performTextInput("10")
        // A mobile-money withdrawal sent without a number gives the "where to send" error.
        click(s(R.string.wa_mobile_money))
        click(s(R.string.wa_request_withdrawal))
        waitFor("Say where to send the money.")
        field(s(R.string.mobile_money_number)).performTextInput("0712345678")
        click(s(R.string.wa_request_withdrawal))
        waitFor(s(R.string.wa_withdraw_requested))
        val w = runBlocking { repo.waPartner() }
        // The available balance reads 2.00 once the 10 is requested, with the withdrawal still
        // pending.
        assertEquals("2.00", w.getJSONObject("balance").getString("available"))
        assertEquals("pending", w.getJSONArray("withdrawals").getJSONObject(0).getString("status"))
    }

    @Test
    fun blankAndNullJsonStringsReadAsMissing() {
        // Three cases read as missing: "b" is blank, "c" is JSON null and "d" is absent. s(o, "a")
        // resolves to the package's JSON reader rather than this class's s(id, args), since a
        // JSONObject is no Int.
        val o = JSONObject("""{"a":"x","b":"  ","c":null}""")
        assertEquals("x", s(o, "a"))
        assertNull(o.s("b"))
        assertNull(o.s("c"))
        assertNull(o.s("d"))
    }
}
