/*
 * Drives the records route of the app's real navigation shell against a fresh Backend per test,
 * and checks both the screens and what the server holds afterwards. The shell is composed under
 * the app's theme, repository and snackbar. start() signs in as demo, and each test calls show()
 * to compose and navigate, optionally buying plan 1 first. The screen is then worked through
 * text-based helpers that wait up to 20 seconds. Labels come from string resources through t(), so
 * lookups follow the resource wording. Links the screen opens are caught by a UriHandler into
 * opened. Server state is read back through the repository to confirm each action.
 */
package com.fenvoro.app.ui.business

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.testRepository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.main.MainShellContent
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.theme.FenvoRoTheme
import com.fenvoro.app.ui.tools.smsSegments
import dates.DueDates
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The records route of the NavHost against stubs/backend, signed in as demo, whose plan has ended. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w420dp-h1800dp")
class RecordsScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var backend: Backend
    private lateinit var repo: Repository
    /**
     * Every URI the screen asked to open, in order; the invoice test expects exactly one.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun start() {
        repo = testRepository()
        // A server of its own: what a test pays, adds and deletes stays out of the other tests.
        backend = Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
        // Config loads before login, and the session is accepted so later repository calls run as
        // demo.
        runBlocking { repo.loadConfig(); repo.acceptSession(repo.login("demo", "demo1234")) }
    }

    @After
    fun stop() {
        backend.stop()
        TestBackend.use()
    }

    private fun t(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().let {
        // Plain getString when there are no arguments, so a text holding a percent sign is never
        // run through the formatter.
        if (args.isEmpty()) it.getString(id) else it.getString(id, *args)
    }

    /**
     * The program's NavHost (MainShellContent, as MainShell shows it once bootstrap is done) under the
     * app's snackbar host, sent to its "records" route.
     */
    private fun show(subscribed: Boolean = true) {
        // Buying plan 1 from the wallet without a key leaves the account subscribed (124.14 − 3.00
        // = 121.14), so the route opens on its tabs rather than on the plans.
        if (subscribed) runBlocking { repo.recordsSubscribe(1, null) }
        // Config is read again after subscribing and passed into the shell.
        val cfg = runBlocking { repo.loadConfig() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        rule.setContent {
            val snackbar = remember { SnackbarHostState() }
            FenvoRoTheme {
                CompositionLocalProvider(
                    LocalRepo provides repo,
                    LocalSnackbar provides snackbar,
                    LocalUriHandler provides object : UriHandler { override fun openUri(uri: String) { opened += uri } },
                ) {
                    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { p ->
                        val nav = rememberNavController()
                        val cart = remember { CartVm(repo, app) }
                        MainShellContent(
                            true, nav, repo, cfg, remember { mutableIntStateOf(0) }, cart,
                            remember { mutableStateOf(true) }, remember { mutableStateOf<ApiException?>(null) }, remember { mutableIntStateOf(0) },
                        )(p)
                        // A LaunchedEffect navigates after the first composition, once the NavHost
                        // has its graph.
                        LaunchedEffect(Unit) { nav.navigate("records") }
                    }
                }
            }
        }
        // A subscribed account opens on the overview tab; an ended plan shows the hero title with
        // the plans.
        waitFor(t(if (subscribed) R.string.rk_tab_overview else R.string.rk_hero_title))
    }

    /**
     * Both waits poll the semantics tree for up to 20 seconds and fail the test on timeout.
     */
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(20_000) {
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }
    private fun waitGone(text: String, substring: Boolean = false) = rule.waitUntil(20_000) {
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isEmpty()
    }
    /**
     * The i-th editable node with the text; hasText matches both the label and the typed content,
     * so an empty field is found by its label and a filled one by its value.
     */
    private fun field(label: String, i: Int = 0) = rule.onAllNodes(hasSetTextAction() and hasText(label))[i]
    private fun click(text: String, i: Int = 0, substring: Boolean = false) {
        // Only clickable nodes count, so plain text with the same words is skipped; waitForIdle
        // lets the click's effects settle before the next lookup.
        rule.onAllNodes(hasClickAction() and hasText(text, substring))[i].performClick()
        rule.waitForIdle()
    }
    /**
     * Tabs are selectable nodes; the first match is scrolled into view before the click, in case
     * the tab row is scrolled past it.
     */
    private fun tab(id: Int) = rule.onAllNodes(isSelectable() and hasText(t(id))).onFirst().performScrollTo().performClick()

    /** The floating add button: the one clickable node with neither text nor description. */
    private fun fab() = rule.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
        // Any node with text or a description fails the match; onFirst takes the first node left.
        it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }).onFirst().performClick()

    /**
     * Parses the server's decimal string and formats it with NUM after "USD ", to match how the
     * overview shows totals.
     */
    private fun fmt(v: String) = "USD " + NUM.format(v.toDouble())

    @Test
    fun anEndedPlanShowsThePlansAndPayingFromTheWalletOpensTheRecords() {
        show(subscribed = false)
        rule.onNodeWithText(t(R.string.rk_expired)).assertExists()
        rule.onNodeWithText("Monthly").assertExists()
        click(t(R.string.rk_subscribe))
        waitFor(t(R.string.co_title))
        // The checkout button carries the plan's price formatted for this account, here 3.00 for
        // the first plan.
        click(t(R.string.co_pay, Money.format("3.00", repo.state)))
        waitFor(t(R.string.rk_paid))
        waitFor(t(R.string.rk_tab_overview))
        // Paid from the wallet: 124.14 − 3.00 = 121.14.
        assertEquals("121.14", repo.state.user.value?.balance)
    }

    @Test
    fun payingThroughAMethodWaitsForTheProviderAndLeavesThePlanUnpaid() {
        show(subscribed = false)
        // Index 1 is the second plan's Subscribe button, priced 30.00.
        click(t(R.string.rk_subscribe), 1)
        waitFor(t(R.string.co_title))
        waitFor(t(R.string.co_direct))
        click(t(R.string.co_direct))
        // Paying directly waits for a method to be chosen.
        rule.onNodeWithText(t(R.string.co_pay, Money.format("30.00", repo.state))).assertIsNotEnabled()
        click("M-Pesa")
        field(t(R.string.co_mobile_number)).performTextReplacement("0712 345 678")
        click(t(R.string.co_pay, Money.format("30.00", repo.state)))
        waitFor(t(R.string.pay_check_phone))
        // The provider never confirms in this test, so the server still reports the subscription
        // as expired.
        assertEquals("expired", runBlocking { repo.records() }.getJSONObject("subscription").getString("status"))
    }

    @Test
    fun overviewAndEntriesAddEditAndDelete() {
        show()
        // The figures expected on screen come from the same server's totals, not fixed values.
        val totals = runBlocking { repo.records() }.getJSONObject("totals")
        waitFor(t(R.string.rk_latest))
        rule.onNodeWithText(fmt(totals.getString("in"))).assertExists()
        rule.onNodeWithText(t(R.string.rk_margin, totals.getString("margin_percent"))).assertExists()
        rule.onNodeWithText("+USD 420").assertExists()

        tab(R.string.rk_out)
        // The out tab's total line uses the server's total for out entries.
        waitFor(t(R.string.rk_total, fmt(runBlocking { repo.recordEntries("out") }.getString("total"))))
        fab()
        waitFor(t(R.string.rk_amount, "USD"))
        // No amount: nothing to save. An amount that is no number: the server's message under the field.
        rule.onNode(hasClickAction() and hasText(t(R.string.save))).assertIsNotEnabled()
        field(t(R.string.rk_amount, "USD")).performTextReplacement("abc")
        click(t(R.string.save))
        waitFor("Enter an amount above 0, like 1500 or 12.50.")
        field(t(R.string.rk_amount, "USD")).performTextReplacement("75")
        // The category chip for the new entry.
        click("Utilities")
        field(t(R.string.rk_description)).performTextReplacement("Power bill")
        click(t(R.string.save))
        // The new row in the list (the form's field held the same description).
        waitFor("−USD 75")

        // Tapping the row opens the same form in edit mode, which is the one with a Delete button.
        click("Power bill", substring = true)
        waitFor(t(R.string.biz_delete))
        field(t(R.string.rk_amount, "USD")).performTextReplacement("80")
        click(t(R.string.save))
        waitFor("−USD 80")

        click("Power bill", substring = true)
        click(t(R.string.biz_delete))
        waitFor(t(R.string.rk_delete_q))
        // The confirm dialog adds a second Delete button; onLast picks the dialog's, not the
        // form's.
        rule.onAllNodes(hasClickAction() and hasText(t(R.string.biz_delete))).onLast().performClick()
        waitGone("Power bill", substring = true)
        // The server no longer lists the entry either.
        assertTrue(runBlocking { repo.recordEntries("out") }.toString().let { "Power bill" !in it })
    }

    @Test
    fun followUpsDoneReopenDeleteAndANewOneWithAnSmsReminder() {
        show()
        tab(R.string.rk_followups)
        waitFor("Call about the shirt order")
        rule.onNodeWithText(t(R.string.rk_fu_overdue)).assertExists()
        // The chip "Done" comes first; the first card is the one due soonest.
        click(t(R.string.rk_done), 1)
        // Once done, the card leaves the open list.
        waitGone("Call about the shirt order")
        // The first Done is now the filter chip, which lists finished follow-ups, this one with
        // its SMS-sent mark.
        click(t(R.string.rk_done))
        waitFor("Call about the shirt order")
        rule.onNodeWithText(t(R.string.fu_sms_sent)).assertExists()
        // Reopening moves the card out of the done list.
        click(t(R.string.rk_reopen))
        waitGone("Call about the shirt order")
        // The one card left in the done list is deleted.
        click(t(R.string.biz_delete))
        waitGone("Remind about unpaid tailoring")

        // Index 1 skips the first clickable node with this label to get back to the open list.
        click(t(R.string.rk_followups), 1)
        waitFor("Call about the shirt order")
        fab()
        waitFor(t(R.string.rk_fu_new))
        field(t(R.string.rk_fu_what)).performTextReplacement("Deliver scarves")
        click(t(R.string.save))
        // Saving without a due time is refused with the server's message.
        waitFor("Enter when it is due.")
        field(t(R.string.rk_fu_phone)).performTextReplacement("+255 713 000 111")
        field(t(R.string.rk_fu_when)).performTextReplacement("2099-01-01 10:00")
        // The first toggle on the form brings up the SMS fields filled next.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        field(t(R.string.fu_sms_message)).performTextReplacement("Your scarves are ready.")
        click(t(R.string.fu_sms_when_now))
        waitFor(t(R.string.fu_sms_cost, 1, Money.format("0.03", repo.state)))
        // Saving sends the SMS from the balance: 121.14 − 0.03 = 121.11, polled below.
        click(t(R.string.fu_save_send))
        waitFor(t(R.string.fu_sms_scheduled))
        rule.onNodeWithText("Deliver scarves").assertExists()
        // The reminder is paid from the balance, which the app reads again after sending.
        rule.waitUntil(5_000) { repo.state.user.value?.balance == "121.11" }
    }

    @Test
    fun invoicesOpenShareMarkPaidNewWithLinesDeleteAndBusinessDetails() {
        show()
        tab(R.string.rk_tab_invoices)
        waitFor("INV-0001")
        click(t(R.string.inv_mark_paid))
        // Marking paid drops the unpaid label.
        waitGone(t(R.string.inv_unpaid))
        click(t(R.string.inv_open))
        // The opened link is fetched from this test's server; after payment its document carries
        // the receipt number.
        assertTrue(URL(opened.single()).readText().contains("RCP-0001"))
        click(t(R.string.inv_share))
        // Sharing starts a chooser, which Robolectric records instead of showing.
        val share = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)

        click(t(R.string.inv_new_invoice))
        waitFor(t(R.string.inv_customer))
        field(t(R.string.inv_customer)).performTextReplacement("Baraka")
        // An invoice with no line can't be saved.
        rule.onNode(hasClickAction() and hasText(t(R.string.save))).assertIsNotEnabled()
        field(t(R.string.inv_item)).performTextReplacement("Scarf")
        field(t(R.string.inv_qty)).performTextReplacement("2")
        field(t(R.string.inv_price)).performTextReplacement("12.5")
        field(t(R.string.inv_tax)).performTextReplacement("10")
        // Two at 12.5 is 25.0, and 10% tax on that makes 27.5, shown before saving.
        waitFor("USD 27.5")
        field(t(R.string.inv_due)).performTextReplacement("2000-01-01")
        click(t(R.string.save))
        // A due date before the issue date is refused by the server.
        waitFor("The due date can't be before the issue date.")
        // A blank due date lets the server pick DueDates.defaultFor(today), checked on the newest
        // invoice, which the list returns first.
        field(t(R.string.inv_due)).performTextReplacement("")
        click(t(R.string.save))
        waitFor("INV-0002")
        val due = DueDates.defaultFor(LocalDate.now()).toString()
        assertEquals(due, runBlocking { repo.invoices() }.getJSONArray("data").getJSONObject(0).getString("due_date"))

        // The delete icon is found by a description containing the Delete text; the first one
        // belongs to INV-0002, the newest.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("delete icon") {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(t(R.string.biz_delete)) == true
        }).onFirst().performClick()
        waitFor(t(R.string.inv_delete_q))
        click(t(R.string.biz_delete))
        waitGone("INV-0002")

        click(t(R.string.inv_business_details))
        waitFor(t(R.string.inv_business_hint))
        // An address with no @ and no domain is refused.
        field(t(R.string.inv_f_email)).performTextReplacement("shop")
        click(t(R.string.save))
        waitFor("Enter an email like name@example.com.")
        field(t(R.string.inv_f_email)).performTextReplacement("hello@shop.example")
        click(t(R.string.save))
        waitFor(t(R.string.saved))
        assertEquals("hello@shop.example", runBlocking { repo.records() }.getJSONObject("profile").getString("business_email"))
    }

    @Test
    fun calculatorsAndAnalysis() {
        show()
        tab(R.string.rk_tab_tools)
        waitFor(t(R.string.rk_tool_breakeven), substring = true)
        // The cost and price labels repeat across the calculators, and the index picks which one:
        // cost 0, 1 and 2 and price 0 and 1 follow the calculators top to bottom.
        field(t(R.string.rk_cost), 0).performTextReplacement("60")
        field(t(R.string.rk_price), 0).performTextReplacement("80")
        // 80 − 60 = 20 profit, and 20 / 80 = 25.0% margin.
        waitFor(t(R.string.rk_res_profit, "USD 20", "25.0"))
        // No selling price: no result (nothing to divide by).
        field(t(R.string.rk_price), 0).performTextReplacement("0")
        waitGone(t(R.string.rk_res_profit, "USD 20", "25.0"))
        field(t(R.string.rk_cost), 1).performTextReplacement("60")
        field(t(R.string.rk_want_margin)).performTextReplacement("25")
        // 60 / (1 − 0.25) = 80.
        waitFor(t(R.string.rk_res_price, "USD 80"))
        // A 100% margin has no price.
        field(t(R.string.rk_want_margin)).performTextReplacement("100")
        waitGone(t(R.string.rk_res_price, "USD 80"))
        field(t(R.string.rk_fixed)).performTextReplacement("1000")
        field(t(R.string.rk_price), 1).performTextReplacement("12")
        field(t(R.string.rk_cost), 2).performTextReplacement("5")
        // 1000 / (12 − 5) ≈ 142.9, shown as 143.
        waitFor(t(R.string.rk_res_breakeven, 143, 5))

        tab(R.string.an_title)
        waitFor(t(R.string.an_health))
        val s = runBlocking { repo.recordsInsights() }
        // The score and the first insight title are read from the server, not fixed.
        waitFor(s.getInt("score").toString())
        rule.onNodeWithText(s.getJSONArray("insights").getJSONObject(0).getString("title")).assertExists()
    }

    @Test
    fun rulesTheJobsRestOn() {
        // SMS parts: 160 in one, then 153 a part; the 918 cap is six parts.
        assertEquals(listOf(1, 1, 2, 2, 3, 6), listOf(0, 160, 161, 306, 307, 918).map { smsSegments("x".repeat(it)) })
        // Invoice total: lines less the discount (never below 0), plus the tax on what is left.
        assertEquals(27.5, invoiceTotal(listOf(Triple("Scarf", "2", "12.5")), "", "10"), 1e-9)
        // A discount of 9 on a 5.00 line leaves 0, and 10% of 0 is 0.
        assertEquals(0.0, invoiceTotal(listOf(Triple("Scarf", "1", "5")), "9", "10"), 1e-9)
        // Text that is no number counts as 0.
        assertEquals(0.0, toAmount("abc"), 0.0)
        assertEquals(LocalDate.of(2025, 2, 14), DueDates.defaultFor(LocalDate.of(2025, 1, 31)))
        // A JSON null, a blank text and a missing key are all left out.
        val o = JSONObject("""{"a":null,"b":" ","c":"x"}""")
        assertEquals(listOf(null, null, null, "x"), listOf(s(o, "a"), o.s("b"), o.s("z"), o.s("c")))

        // The server's own checks, as the sheets meet them.
        runBlocking { repo.recordsSubscribe(1, "same") }
        runBlocking { repo.recordsSubscribe(1, "same") }
        assertEquals("121.14", repo.state.user.value?.balance)
        // Empty map when the call succeeds, otherwise the field names the server flagged.
        fun fields(call: suspend () -> Unit) = try { runBlocking { call() }; emptyMap() } catch (e: ApiException) { e.fields }
        // An empty amount is flagged on amount alone, and an invoice with no items on items alone.
        assertEquals(setOf("amount"), fields { repo.saveRecordEntry(null, JSONObject().put("kind", "in").put("amount", "").put("date", "2025-01-02")) }.keys)
        assertEquals(setOf("items"), fields { repo.saveInvoice(null, JSONObject().put("kind", "invoice").put("items", org.json.JSONArray())) }.keys)
    }
}
