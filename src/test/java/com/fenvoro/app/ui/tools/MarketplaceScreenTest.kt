package com.fenvoro.app.ui.tools

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class MarketplaceScreenTest {
    // Coroutines resume on the test thread: with the default unconfined dispatcher a screen state
    // written after a server call would recompose (and create its dialog) on the IO thread.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createComposeRule(StandardTestDispatcher())
    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() { backend = startBackend() }

    @After
    fun stop() = backend.stop()

    @Test
    fun buyFromTheWallet() {
        val repo = signedIn("demo", "demo1234")
        rule.show(repo) { MarketplaceScreen(it) }
        rule.waitForText("Instagram Growth Guide")
        // Two categories: the filter row narrows the list.
        rule.onAllNodesWithText("Templates")[0].performClick()
        rule.onNodeWithText("Instagram Growth Guide").assertDoesNotExist()
        rule.onNodeWithText(text(R.string.filter_all)).performClick()

        rule.onNodeWithText("Instagram Growth Guide").performClick()
        rule.onNodeWithText(text(R.string.market_balance, "$124.14")).assertExists()
        rule.onNodeWithText(text(R.string.market_pay_from_wallet, "$9.99")).performClick()
        rule.waitForText(text(R.string.market_purchased))
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitForText("instagram-growth-guide.txt", substring = true)
        assertEquals("114.15", repo.state.user.value?.balance)
    }

    @Test
    fun ownedFilesDownloadAndOpen() {
        rule.show(signedIn("demo", "demo1234")) { MarketplaceScreen(it) }
        rule.waitForText(" " + text(R.string.market_files))
        rule.onNodeWithText(" " + text(R.string.market_files)).performClick()
        rule.waitForText("captions.txt", substring = true)

        // Downloaded into the cache, then offered to other apps through the FileProvider.
        // Both rows say "Open": the first downloads, the second is a link.
        rule.onAllNodesWithText(" " + text(R.string.market_open))[0].performClick()
        rule.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://com.fenvoro.app.files/downloads/21-captions.txt", view.data.toString())
        assertTrue(File(app.cacheDir, "downloads/21-captions.txt").readText().startsWith("New in store"))

        // A link file opens in the browser.
        rule.onAllNodesWithText(" " + text(R.string.open))[1].performClick()
        assertEquals("https://videos.example/fenvoro/captions-walkthrough", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun overTheBalanceThenPayByPhone() {
        val repo = signedIn("newbie", "newbie1234")
        rule.show(repo) { MarketplaceScreen(it) }
        rule.waitForText("Caption Templates Pack")
        rule.onNodeWithText("Caption Templates Pack").performClick()
        rule.waitForText("M-Pesa")
        rule.onNodeWithText(text(R.string.not_enough_balance_short)).assertIsNotEnabled()

        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[2].performClick()
        rule.onNodeWithText(text(R.string.mobile_money_number)).performTextInput("123")
        rule.onNodeWithText(text(R.string.pay_amount, "$25.00")).performClick()
        rule.waitForText("Enter the phone number to charge (7-15 digits).")
        rule.onNodeWithText(text(R.string.mobile_money_number)).performTextReplacement("0712345678")
        rule.onNodeWithText(text(R.string.pay_amount, "$25.00")).performClick()

        // The provider has not confirmed: the wait dialog polls, nothing is charged or owned.
        rule.waitForText(text(R.string.pay_check_phone))
        rule.onAllNodesWithText("PAY", substring = true).fetchSemanticsNodes().isNotEmpty().let(::assertTrue)
        rule.mainClock.advanceTimeBy(6_000)
        rule.onNodeWithText(text(R.string.pay_check_phone)).assertExists()
        runBlocking {
            assertEquals("0.00", repo.me().balance)
            assertFalse(repo.products().getJSONArray("data").getJSONObject(1).getBoolean("owned"))
        }
    }
}
