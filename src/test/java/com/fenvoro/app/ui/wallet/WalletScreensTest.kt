package com.fenvoro.app.ui.wallet

import android.app.Application
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.testRepository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var backend: Backend
    private lateinit var repo: Repository
    private val opened = mutableListOf<String>()

    @Before
    fun start() {
        repo = testRepository()
        // A server of its own: the deposits and orders made here stay out of other tests' data.
        backend = Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
    }

    @After
    fun stop() {
        backend.stop()
        TestBackend.use()
    }

    private fun signIn(login: String) = runBlocking {
        repo.loadConfig()
        repo.acceptSession(repo.login(login, login + "1234"))
    }

    private fun text(id: Int, vararg args: Any): String =
        ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

    private fun show(start: String) = rule.setContent {
        FenvoRoTheme {
            CompositionLocalProvider(
                LocalRepo provides repo,
                LocalUriHandler provides object : UriHandler {
                    override fun openUri(uri: String) { opened += uri }
                },
            ) {
                val nav = rememberNavController()
                NavHost(nav, start) {
                    composable("wallet") { WalletScreen(nav, 3) }
                    composable("deposit") { DepositScreen(nav) }
                    composable("transactions") { TransactionsScreen(nav) }
                    composable("inbox") { Text("inbox") }
                }
            }
        }
    }

    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun list(): SemanticsMatcher = hasScrollToIndexAction()

    @Test
    fun walletTabShowsBalanceDepositsAndTransactionsAndRetriesAfterAnError() {
        signIn("demo")
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:1")
        show("wallet")
        waitFor(text(R.string.offline_title))
        rule.onNodeWithText(Money.format("124.14", repo.state)).assertExists()

        System.setProperty("fenvoro.api.base", backend.url())
        rule.onNodeWithText(text(R.string.retry)).performScrollTo().performClick()
        waitFor(text(R.string.recent_deposits))
        // Newest first: the bank transfer waits for review, the M-Pesa one failed with its reason.
        rule.onNodeWithText("Bank transfer").assertExists()
        rule.onNodeWithText("Declined by the provider.").assertExists()
        rule.onNodeWithText(text(R.string.st_failed)).assertExists()
        rule.onNode(list()).performScrollToNode(hasText("Order #1004"))

        rule.onNodeWithText(text(R.string.see_all)).performClick()
        waitFor(text(R.string.filter_all))
        rule.onNodeWithContentDescription(text(R.string.back)).performClick()
        rule.onNode(list()).performScrollToIndex(0)
        rule.onNodeWithText(text(R.string.add_funds)).performClick()
        waitFor(text(R.string.payment_method))
        rule.onNodeWithContentDescription(text(R.string.back)).performClick()
        rule.onNode(hasClickAction() and hasText("3")).performClick()
        waitFor("inbox")
    }

    @Test
    fun manualDepositChecksTheMinimumAndWaitsForReview() {
        signIn("demo")
        show("deposit")
        waitFor("Bank transfer")
        rule.onNodeWithText(text(R.string.method_limits, "5.00", "2000.00", "USD") + " · " + text(R.string.fee_percent, "3.0"))
            .assertExists()
        rule.onNodeWithText("Bank transfer").performClick()

        rule.onNodeWithText(text(R.string.amount_in, "USD")).performTextInput("1x0")
        waitFor("The smallest amount for Bank transfer is 20.00.")
        rule.onNodeWithText(text(R.string.amount_in, "USD")).performTextReplacement("50")
        waitFor(text(R.string.pay_amount, "50.00 USD"))
        // The reference is still missing.
        rule.onNodeWithText(text(R.string.pay_amount, "50.00 USD")).performScrollTo().assertIsNotEnabled()
        rule.onNodeWithText(text(R.string.transaction_reference)).performScrollTo().performTextInput("TRX5512")
        rule.onNodeWithText(text(R.string.pay_amount, "50.00 USD")).performScrollTo().assertIsEnabled().performClick()

        waitFor(text(R.string.deposit_manual))
        rule.onNodeWithText("matched reference TRX5512", substring = true).assertExists()
        rule.onNodeWithText(text(R.string.reference_x, "PAY-"), substring = true).assertExists()
        assertTrue(opened.isEmpty())
        val payment = runBlocking { repo.deposits(1) }.data.first()
        assertEquals("Bank transfer" to "pending", payment.method to payment.status)
    }

    @Test
    fun phoneAndCardDepositsShowFieldErrorsAndOpenTheProviderPage() {
        signIn("demo")
        show("deposit")
        waitFor("M-Pesa")
        rule.onNodeWithText("M-Pesa").performClick()
        // Filled in from the account; a number the provider can't charge comes back as a field error.
        rule.onNodeWithText("+255712345678").performTextReplacement("12")
        rule.onNodeWithText(text(R.string.amount_in, "TZS")).performTextInput("10")
        waitFor(text(R.string.pay_amount, "26390.00 TZS"))
        rule.onNodeWithText(text(R.string.pay_amount, "26390.00 TZS")).performScrollTo().performClick()
        waitFor("Enter the phone number to charge (7-15 digits).")

        // Card: 3% fee, and 5% bonus from 50.00 up.
        rule.onNodeWithText("Card").performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.amount_in, "USD")).performScrollTo().performTextReplacement("100")
        waitFor(text(R.string.pay_amount, "103.00 USD"))
        rule.onNodeWithText("+" + Money.format("5.00", repo.state)).assertExists()
        rule.onNodeWithText(text(R.string.pay_amount, "103.00 USD")).performScrollTo().performClick()

        waitFor(text(R.string.deposit_waiting))
        rule.onNodeWithText(text(R.string.open_payment_page)).assertExists()
        assertEquals(1, opened.size)
        assertTrue(opened[0].startsWith("https://"))
        // The check after 5 s finds the provider's payment still unpaid.
        rule.mainClock.advanceTimeBy(6_000)
        rule.waitForIdle()
        rule.onNodeWithText(text(R.string.deposit_waiting)).assertExists()
        assertEquals("pending", runBlocking { repo.deposits(1) }.data.first().status)
    }

    @Test
    fun transactionsFilterAndLoadTheNextPageNearTheEnd() {
        signIn("demo")
        // 14 seeded rows and 7 orders: one row more than the first page of 20.
        runBlocking {
            repeat(7) {
                val line = JSONObject().put("service_id", 2).put("link", "https://instagram.com/p/x").put("quantity", 50)
                repo.placeOrder(JSONArray().put(line), null)
            }
        }
        show("transactions")
        waitFor("Order #1012")
        rule.onNode(list()).performScrollToIndex(19)
        waitFor("Deposit PAY-7A21C4 by Card")

        rule.onNodeWithText(text(R.string.tx_refund)).performClick()
        waitFor("Partial refund for order #1003")
        rule.onNodeWithText("Order #1004").assertDoesNotExist()
    }

    @Test
    fun transactionsOfANewAccountShowTheEmptyState() {
        signIn("newbie")
        show("transactions")
        waitFor(text(R.string.no_transactions_body))
    }
}
