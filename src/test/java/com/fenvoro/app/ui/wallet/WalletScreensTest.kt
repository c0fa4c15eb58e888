/*
 * Runs the whole app under Robolectric on a fixed 360x760 dp screen and checks the wallet tab,
 * deposits and the transactions list through MainActivity's own navigation. start() launches the
 * app and gives each test its own server; stop() stops that server and calls TestBackend.use().
 * Each test signs a user in first, then launches MainActivity in an ActivityScenario, mostly on
 * the funds deep link. It waits for texts with waitForText, and some tests read the result back
 * from the server through app.repo. opened() drains the intents the activity started, so a test
 * can check which outside pages the app opened.
 */
package com.fenvoro.app.ui.wallet

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.fenvoro.app.FenvoRoApp
import com.fenvoro.app.MainActivity
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.backendWith
import com.fenvoro.app.data.Money
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.screenTexts
import com.fenvoro.app.signIn
import com.fenvoro.app.waitForText
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet tab, deposits and the transactions list, reached through MainActivity's own navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WalletScreensTest {
    /**
     * Creates no activity or content itself; it attaches to the activity that each
     * ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var app: FenvoRoApp
    private lateinit var backend: Backend

    @Before
    fun start() {
        app = launchApp()
        // A server of its own: the deposits and orders made here stay out of other tests' data.
        backend = backendWith { }
    }

    @After
    fun stop() {
        backend.stop()
        TestBackend.use()
    }

    private fun s(id: Int, vararg args: Any): String = app.getString(id, *args)

    /**
     * Deep link the tests launch with, to land straight on the wallet.
     */
    private val funds = "https://backend.example/app/funds"

    /** The pages the app asked the system to open. */
    private fun opened(sc: ActivityScenario<MainActivity>): List<String> {
        val out = ArrayList<String>()
        sc.onActivity { a ->
            while (true) {
                // nextStartedActivity hands out each started intent once and gives null when none
                // are left, so the loop drains them all. A later call therefore sees only newer
                // intents.
                val i = shadowOf(a).nextStartedActivity ?: break
                // Only view intents count as opened pages; one with no data adds an empty string.
                if (i.action == Intent.ACTION_VIEW) out += i.dataString.orEmpty()
            }
        }
        return out
    }

    private fun openDeposit(sc: ActivityScenario<MainActivity>) {
        rule.waitForText(s(R.string.wallet_balance))
        rule.onNodeWithText(s(R.string.add_funds)).performClick()
        rule.waitForText(s(R.string.payment_method))
    }

    @Test
    fun walletTabShowsBalanceDepositsAndTransactionsAndRetriesAfterAnError() {
        signIn(app)
        // Loads the config while the server still answers, before the base is pointed at a port
        // where nothing listens.
        runBlocking { app.repo.loadConfig() }
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:9")
        ActivityScenario.launch<MainActivity>(launchIntent(link = funds)).use {
            rule.waitForText(s(R.string.offline_title))
            // Even offline, the wallet shows the balance from the signed-in state.
            rule.onNodeWithText(Money.format("124.14", app.repo.state)).assertExists()

            System.setProperty("fenvoro.api.base", backend.url())
            // Retry after the base points back at the server reloads the wallet.
            rule.onNodeWithText(s(R.string.retry)).performScrollTo().performClick()
            rule.waitForText(s(R.string.recent_deposits))
            // Newest first: the bank transfer waits for review, the M-Pesa one failed with its reason.
            val texts = rule.screenTexts()
            assertTrue(texts.containsAll(listOf("Bank transfer", s(R.string.st_pending), "Declined by the provider.")))
            // Scrolls the lazy list until the order row is composed, which fails if no such row
            // exists.
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Order #1004"))

            rule.onNodeWithText(s(R.string.see_all)).performClick()
            rule.waitForText(s(R.string.filter_all))
            rule.onNodeWithContentDescription(s(R.string.back)).performClick()
            rule.waitForText(s(R.string.see_all))
            // Back to the top so the add-funds button can be reached.
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
            openDeposit(it)
            rule.onNodeWithContentDescription(s(R.string.back)).performClick()
            rule.waitForText(s(R.string.wallet_balance))
            // The bell: the one button without a label (no unread count came while the server was down).
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
            rule.waitForText(s(R.string.notifications))
        }
    }

    @Test
    fun manualDepositChecksTheMinimumAndWaitsForReview() {
        signIn(app)
        ActivityScenario.launch<MainActivity>(launchIntent(link = funds)).use { sc ->
            openDeposit(sc)
            // The method list shows each method's limits and fee on one line, e.g. 5.00 to 2000.00
            // USD and a 3.0% fee.
            rule.onNodeWithText(s(R.string.method_limits, "5.00", "2000.00", "USD") + " · " + s(R.string.fee_percent, "3.0"))
                .assertExists()
            rule.onNodeWithText("Bank transfer").performClick()

            rule.onNodeWithText(s(R.string.amount_in, "USD")).performTextInput("1x0")
            // The error for input below the bank transfer's 20.00 minimum appears while typing,
            // before any submit.
            rule.waitForText("The smallest amount for Bank transfer is 20.00.")
            rule.onNodeWithText(s(R.string.amount_in, "USD")).performTextReplacement("50")
            // Bank transfer adds no fee: 50 entered gives 50.00 USD to pay.
            val pay = s(R.string.pay_amount, "50.00 USD")
            rule.waitForText(pay)
            // The reference is still missing.
            rule.onNodeWithText(pay).performScrollTo().assertIsNotEnabled()
            rule.onNodeWithText(s(R.string.transaction_reference)).performScrollTo().performTextInput("TRX5512")
            rule.onNodeWithText(pay).performScrollTo().assertIsEnabled().performClick()

            rule.waitForText(s(R.string.deposit_manual))
            assertTrue(rule.screenTexts().any { it.contains("matched reference TRX5512") })
            assertTrue(rule.screenTexts().any { it.startsWith(s(R.string.reference_x, "PAY-")) })
            // A manual deposit opens no outside page.
            assertTrue(opened(sc).isEmpty())
            // The newest deposit on the first page is the one just made, still pending review.
            val payment = runBlocking { app.repo.deposits(1) }.data.first()
            assertEquals("Bank transfer" to "pending", payment.method to payment.status)
        }
    }

    @Test
    fun phoneAndCardDepositsShowFieldErrorsAndOpenTheProviderPage() {
        signIn(app)
        ActivityScenario.launch<MainActivity>(launchIntent(link = funds)).use { sc ->
            openDeposit(sc)
            rule.onNodeWithText("M-Pesa").performClick()
            // Filled in from the account; a number the provider can't charge comes back as a field error.
            rule.onNodeWithText("+255712345678").performScrollTo().performTextReplacement("12")
            rule.onNodeWithText(s(R.string.amount_in, "TZS")).performScrollTo().performTextInput("10")
            // The pay button shows the amount in the method's currency, TZS.
            val payPhone = s(R.string.pay_amount, "26390.00 TZS")
            rule.waitForText(payPhone)
            rule.onNodeWithText(payPhone).performScrollTo().performClick()
            rule.waitForText("Enter the phone number to charge (7-15 digits).")

            // Card: 3% fee, and 5% bonus from 50.00 up.
            rule.onNodeWithText("Card").performScrollTo().performClick()
            rule.onNodeWithText(s(R.string.amount_in, "USD")).performScrollTo().performTextReplacement("100")
            // Card: 100 plus a 3% fee gives 103.00 to pay, and 5% of 100 gives the +5.00 bonus
            // checked next.
            val payCard = s(R.string.pay_amount, "103.00 USD")
            rule.waitForText(payCard)
            assertTrue(rule.screenTexts().contains("+" + Money.format("5.00", app.repo.state)))
            rule.onNodeWithText(payCard).performScrollTo().performClick()

            rule.waitForText(s(R.string.deposit_waiting))
            rule.waitForText(s(R.string.open_payment_page))
            val pages = opened(sc)
            // Exactly one page, the provider's, is opened for the card payment.
            assertEquals(1, pages.size)
            assertTrue(pages[0].startsWith("https://"))
            // The check after 5 s finds the provider's payment still unpaid.
            rule.mainClock.advanceTimeBy(6_000)
            // Lets the work due in the advanced time run before the screen is checked again.
            rule.waitForIdle()
            rule.waitForText(s(R.string.deposit_waiting))
            assertEquals("pending", runBlocking { app.repo.deposits(1) }.data.first().status)
        }
    }

    @Test
    fun transactionsFilterAndLoadTheNextPageNearTheEnd() {
        signIn(app)
        // 14 seeded rows and 7 orders: one row more than the first page of 20.
        runBlocking {
            repeat(7) {
                // Each order line asks for service 2, quantity 50, and each order is placed on the
                // server before the app launches.
                val line = JSONObject().put("service_id", 2).put("link", "https://instagram.com/p/x").put("quantity", 50)
                app.repo.placeOrder(JSONArray().put(line), null)
            }
        }
        ActivityScenario.launch<MainActivity>(launchIntent()).use {
            rule.waitForText(s(R.string.tab_wallet))
            rule.onNodeWithText(s(R.string.tab_wallet)).performClick()
            rule.waitForText(s(R.string.see_all))
            rule.onNodeWithText(s(R.string.see_all)).performClick()
            rule.waitForText("Order #1012")
            // Index 19 is the last row of the first page of 20, which makes the list load the next
            // page. The oldest row appears only then.
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
            rule.waitForText("Deposit PAY-7A21C4 by Card")

            rule.onNodeWithText(s(R.string.tx_refund)).performClick()
            // The refund row stands in the unfiltered list too: wait for the filtered page itself.
            rule.waitUntil(15_000) { !rule.screenTexts().contains("Order #1004") }
            // The refund filter's own page holds the partial refund row.
            rule.waitForText("Partial refund for order #1003")
        }
    }

    @Test
    fun aNewAccountHasNoTransactions() {
        signIn(app, "newbie", "newbie1234")
        ActivityScenario.launch<MainActivity>(launchIntent(link = funds)).use {
            // A new account shows the empty state on the wallet tab and again on the full list.
            rule.waitForText(s(R.string.no_transactions))
            rule.onNodeWithText(s(R.string.see_all)).performClick()
            rule.waitForText(s(R.string.no_transactions_body))
        }
    }
}
