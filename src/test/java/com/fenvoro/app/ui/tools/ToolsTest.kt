/*
 * Robolectric tests for the SMS, marketplace and milestones screens, plus the parsing rules those
 * tools use and the links that open them. Most tests call signedIn to get a logged-in Repository
 * against a backend started by backendWith, then use show to render one screen the way the app
 * shell hosts it. Server answers arrive on other threads, so each step waits with waitFor before
 * it asserts. Each class stops its backend in an @After method so the next test starts from fresh
 * data.
 */
package com.fenvoro.app.ui.tools

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.MainActivity
import com.fenvoro.app.R
import com.fenvoro.app.backendWith
import com.fenvoro.app.data.Api
import com.fenvoro.app.data.AppState
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.SessionStore
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.screenTexts
import com.fenvoro.app.signIn
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.components.dateOnly
import com.fenvoro.app.ui.wallet.TransactionsScreen
import com.fenvoro.app.waitForText
import java.io.File
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Repository as FenvoRoApp wires it, signed in as [login] (with [code] when it asks for 2FA). */
fun signedIn(login: String, password: String, code: String? = null): Repository = runBlocking {
    // Robolectric has no AndroidKeyStore, so the provider is installed before the SessionStore is
    // built.
    AndroidKeyStoreProvider.install()
    val ctx = ApplicationProvider.getApplicationContext<Context>()
    val session = SessionStore(ctx)
    val repo = Repository(Api(session), session, AppState())
    // With a code, the first login answer must carry a "challenge", and that challenge is
    // exchanged for the session through login2fa.
    var r = repo.login(login, password)
    if (code != null) r = repo.login2fa(r.getString("challenge"), code)
    repo.acceptSession(r)
    // The tests later read the balance from repo.state.user, which this call fills.
    repo.me()
    repo
}

/** Shows [screen] as the shell hosts it: repo and snackbar provided, inside a NavHost. */
fun ComposeContentTestRule.show(repo: Repository, screen: @Composable (NavController) -> Unit) = setContent {
    // Created inside remember, so one SnackbarHostState is kept across recompositions and the
    // screen's messages go to the SnackbarHost below.
    val snackbar = remember { SnackbarHostState() }
    CompositionLocalProvider(LocalRepo provides repo, LocalSnackbar provides snackbar) {
        Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { pad ->
            val nav = rememberNavController()
            // One route is enough: the screen receives a real NavController, though nothing here
            // checks where it navigates.
            NavHost(nav, "screen", Modifier.padding(pad)) { composable("screen") { screen(nav) } }
        }
    }
}

/**
 * Resolves a string resource with format arguments, so assertions match the same localized text
 * the screens show.
 */
fun text(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

/** Waits for [s] on screen: answers come from the server on other threads. */
fun ComposeContentTestRule.waitFor(s: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(s, substring).fetchSemanticsNodes().isNotEmpty() }

/** Answers the activity the screen started for a result (a picker) with [data]. */
fun AndroidComposeTestRule<*, ComponentActivity>.answerPicker(data: Uri) {
    // The screen has already launched the picker for a result, so it is taken from the shadow's
    // queue.
    val shadow = shadowOf(activity)
    val started = shadow.nextStartedActivityForResult
    // The result is delivered on the UI thread because activity result callbacks run there.
    runOnUiThread { shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data)) }
}

/** One contact row, as the phone picker's data URI gives it. */
class FakeContacts : ContentProvider() {
    /**
     * Nothing needs setting up, so creation reports success at once.
     */
    override fun onCreate() = true
    /**
     * The arguments are ignored: every query answers with the same single row, under the platform
     * contacts column names for the number and the display name.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf("data1", "display_name")).apply { addRow(arrayOf("0715000003", "Mama")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/**
 * The tall 1400dp screen keeps more of each form on screen at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class SmsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * Built per test instance and stopped in stop, so each test gets its own backend.
     */
    private val backend = backendWith {}

    @After
    fun stop() = backend.stop()

    @Test
    fun addNumbersThenSendWithAnInvalidOneAndWithout() {
        val repo = signedIn("demo", "demo1234")
        rule.show(repo) { SmsScreen(it) }
        // The sender ID status line shows only after the server has answered, so the test waits on
        // it before typing.
        rule.waitFor(text(R.string.sms_sender_status, "FENVORO", text(R.string.w_approved)), substring = true)

        // Typed: split on commas, semicolons and spaces, the repeat dropped.
        rule.onNodeWithText(text(R.string.sms_add_numbers)).performTextInput("0712345678, 0754000111;0712345678 12345")
        rule.onNodeWithText(text(R.string.sms_add)).performClick()
        rule.onNodeWithText(text(R.string.sms_recipients_n, "3")).assertExists()
        rule.onNodeWithText(text(R.string.message)).performTextInput("Hello ")
        // performScrollTo is needed because the insert chip may sit below the visible part of the
        // form.
        rule.onNodeWithText("+ {name}").performScrollTo().performClick()
        // The preview uses the first recipient.
        rule.onNodeWithText(text(R.string.sms_preview_for, "0712345678")).assertExists()
        rule.onNodeWithText(text(R.string.sms_chars, 6, 1)).assertExists()
        // Three recipients at one part each cost $0.09, which is $0.03 a message, the price the
        // App Link test expects in the intro.
        rule.onNodeWithText("$0.09").assertExists()

        // The server refuses the invalid number; the form stays as it was.
        rule.onNodeWithText(text(R.string.sms_send)).performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.sms_confirm_body, 3, "$0.09")).assertExists()
        rule.onNodeWithText(text(R.string.send)).performClick()
        rule.waitFor("1 number(s) are not valid: 12345")
        // Tapping the refused 12345 must remove it: 2 numbers left, plus 2 from the file, plus 1
        // contact, give the 5 counted below.
        rule.onNodeWithText("12345").performScrollTo().performClick()

        // A CSV file with a name column (a number already listed is not counted), then one contact.
        val csv = Uri.parse("content://files/people.csv")
        // Robolectric's resolver serves this stream for the URI, so the CSV import reads it as if
        // it were a picked file.
        shadowOf(rule.activity.contentResolver).registerInputStream(csv, "name,phone\nAsha,0713000001\nBaraka,0713000002\nKim,0712345678\n".byteInputStream())
        rule.onNodeWithText(text(R.string.sms_import_csv)).performScrollTo().performClick()
        rule.answerPicker(csv)
        // Kim's number is already listed, so only Asha and Baraka count.
        rule.waitFor(text(R.string.sms_file_added, 2))
        // Moves the compose clock on five seconds before the contact picker is opened.
        rule.mainClock.advanceTimeBy(5_000)
        // Registers FakeContacts under the contacts authority, so the picked contact URI resolves
        // to the Mama row.
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        rule.onNodeWithText(text(R.string.sms_from_contacts)).performScrollTo().performClick()
        rule.answerPicker(Uri.parse("content://com.android.contacts/data/9"))
        rule.waitFor("Mama · 0715000003")
        rule.onNodeWithText("Asha · 0713000001").assertExists()
        rule.onNodeWithText(text(R.string.sms_recipients_n, "5")).assertExists()

        rule.onNodeWithText(text(R.string.sms_send)).performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.send)).performClick()
        // Five messages at $0.03 each give $0.15.
        rule.waitFor(text(R.string.sms_queued, 5, "$0.15"))
        // Moves the compose clock on five seconds, after which the batch summary is expected.
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitFor(text(R.string.sms_batch_recipients, 5))
        // A queued send clears the recipient list.
        rule.onNodeWithText(text(R.string.sms_recipients_n, "0")).assertExists()
        // The balance drops by the $0.15 charge, from the $124.14 the marketplace test shows for
        // the same user to 123.99.
        assertEquals("123.99", repo.state.user.value?.balance)

        // Past 160 characters every part holds 153: 307 take three.
        rule.onNodeWithText(text(R.string.message)).performTextReplacement("x".repeat(307))
        // 307 characters need 3 parts, because two parts of 153 hold only 306.
        rule.onNodeWithText(text(R.string.sms_chars, 307, 3)).assertExists()
    }

    @Test
    fun registerASenderId() {
        // This account asks for 2FA, so signedIn passes the code through login2fa.
        val repo = signedIn("secure", "secure1234", code = "123456")
        rule.show(repo) { SmsScreen(it) }
        rule.waitFor(text(R.string.sms_register_title))
        // Sending stays disabled while no sender ID is registered.
        rule.onNodeWithText(text(R.string.sms_send)).assertIsNotEnabled()

        // Upper-cased, only letters, digits and spaces.
        rule.onNodeWithText(text(R.string.sms_sender_id)).performTextInput("my-brand 1!")
        // The field filters input as it is typed, so "my-brand 1!" shows as "MYBRAND 1".
        rule.onNodeWithText("MYBRAND 1").assertExists()
        rule.onNodeWithText(text(R.string.sms_register)).performClick()
        rule.waitFor(text(R.string.sms_sender_submitted))
        // Moves the compose clock on five seconds, after which the pending status is expected.
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitFor(text(R.string.sms_sender_status, "MYBRAND 1", text(R.string.w_pending)), substring = true)
        // Once a sender exists, with its status pending, the registration form is no longer shown.
        rule.onNodeWithText(text(R.string.sms_register_title)).assertDoesNotExist()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class MarketplaceScreenTest {
    // Coroutines resume on the test thread: with the default unconfined dispatcher a screen state
    // written after a server call would recompose (and create its dialog) on the IO thread.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createComposeRule(StandardTestDispatcher())
    /**
     * Started per test and stopped in stop.
     */
    private val backend = backendWith {}
    /**
     * A getter, so each use fetches the current application context, whose shadow records the
     * activities the screen starts.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.stop()

    @Test
    fun buyFromTheWallet() {
        val repo = signedIn("demo", "demo1234")
        // Observable Compose state: setting it later recomposes show's content and swaps the
        // marketplace for the wallet screen.
        var wallet by mutableStateOf(false)
        rule.show(repo) { if (wallet) TransactionsScreen(it) else MarketplaceScreen(it) }
        rule.waitFor("Instagram Growth Guide")
        // Two categories: the filter row narrows the list.
        rule.onAllNodesWithText("Templates")[0].performClick()
        rule.onNodeWithText("Instagram Growth Guide").assertDoesNotExist()
        rule.onNodeWithText(text(R.string.filter_all)).performClick()

        rule.onNodeWithText("Instagram Growth Guide").performClick()
        // The wallet can cover the $9.99 price: 124.14 − 9.99 leaves the 114.15 asserted below.
        rule.onNodeWithText(text(R.string.market_balance, "$124.14")).assertExists()
        rule.onNodeWithText(text(R.string.market_pay_from_wallet, "$9.99")).performClick()
        rule.waitFor(text(R.string.market_purchased))
        // Moves the compose clock on five seconds, after which the purchased file is expected.
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitFor("instagram-growth-guide.txt", substring = true)
        assertEquals("114.15", repo.state.user.value?.balance)
        // The wallet's statement names the purchase a product.
        wallet = true
        rule.waitFor("Purchase: Instagram Growth Guide")
        val texts = rule.screenTexts()
        // The line right after the statement title must begin with the product label and a
        // separator, so the assertion reads the screen texts in order.
        assertTrue(texts.toString(), texts[texts.indexOf("Purchase: Instagram Growth Guide") + 1].startsWith(text(R.string.tx_product) + " · "))
    }

    @Test
    fun ownedFilesDownloadAndOpen() {
        rule.show(signedIn("demo", "demo1234")) { MarketplaceScreen(it) }
        // The label is matched with the leading space that the displayed text carries.
        rule.waitFor(" " + text(R.string.market_files))
        rule.onNodeWithText(" " + text(R.string.market_files)).performClick()
        rule.waitFor("captions.txt", substring = true)

        // Downloaded into the cache, then offered to other apps through the FileProvider.
        // Both rows say "Open": the first downloads, the second is a link.
        rule.onAllNodesWithText(" " + text(R.string.market_open))[0].performClick()
        // The download finishes off the main thread, so the test polls until the view intent has
        // been started.
        rule.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The intent points at the FileProvider URI of the cached copy, named with the file's id
        // and name.
        assertEquals("content://com.fenvoro.app.files/downloads/21-captions.txt", view.data.toString())
        assertTrue(File(app.cacheDir, "downloads/21-captions.txt").readText().startsWith("New in store"))

        // A link file opens in the browser.
        rule.onAllNodesWithText(" " + text(R.string.open))[1].performClick()
        assertEquals("https://videos.example/fenvoro/captions-walkthrough", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun overTheBalanceThenPayByPhone() {
        // This user starts with a 0.00 balance, so paying from the wallet is disabled.
        val repo = signedIn("newbie", "newbie1234")
        rule.show(repo) { MarketplaceScreen(it) }
        rule.waitFor("Caption Templates Pack")
        rule.onNodeWithText("Caption Templates Pack").performClick()
        rule.waitFor("M-Pesa")
        rule.onNodeWithText(text(R.string.not_enough_balance_short)).assertIsNotEnabled()

        // The third radio button is the phone payment option, picked by its role because the
        // options share no unique text.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[2].performClick()
        // "123" fails the 7 to 15 digit rule and shows the error; the second pass, with a valid
        // number, goes on to the wait dialog.
        for (phone in listOf("123", "0712345678")) {
            rule.onNodeWithText(text(R.string.mobile_money_number)).performTextReplacement(phone)
            rule.onNodeWithText(text(R.string.pay_amount, "$25.00")).performClick()
            if (phone == "123") rule.waitFor("Enter the phone number to charge (7-15 digits).")
        }

        // The provider has not confirmed: the wait dialog polls, nothing is charged or owned.
        rule.waitFor(text(R.string.pay_check_phone))
        // Six seconds pass with the dialog still open, because the provider never confirms the
        // payment.
        rule.mainClock.advanceTimeBy(6_000)
        rule.onNodeWithText(text(R.string.pay_check_phone)).assertExists()
        runBlocking {
            // Read straight from the server, so the check does not depend on what the screen has
            // cached.
            assertEquals("0.00", repo.me().balance)
            // The product at index 1 is expected to be the Caption Templates Pack, still not
            // owned.
            assertFalse(repo.products().getJSONArray("data").getJSONObject(1).getBoolean("owned"))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class MilestonesScreenTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * Nullable because each test starts its own backend with different settings, and stop skips a
     * backend that was never started.
     */
    private var backend: Backend? = null

    @After
    fun stop() { backend?.stop() }

    @Test
    fun theLadderWithProgressAndAwardedLevels() {
        backend = backendWith {}
        val repo = signedIn("demo", "demo1234")
        // The first milestone's award date is read from the server, so the credited text can be
        // rebuilt exactly.
        val level1 = runBlocking { repo.milestones() }.getJSONArray("milestones").getJSONObject(0)
        rule.show(repo) { MilestonesScreen(it) }
        rule.waitFor(text(R.string.ms_total_spent))

        // The demo user has spent past level 1 (credited) but not level 2.
        rule.onNodeWithText(text(R.string.ms_next, "$100.00", "$5.00")).assertExists()
        rule.onNodeWithText(text(R.string.ms_credited, dateOnly(level1.getString("awarded_at")))).assertExists()
        // The levels beyond the next one are counted: 3 show as locked.
        assertEquals(3, rule.onAllNodesWithText(text(R.string.ms_locked)).fetchSemanticsNodes().size)
        // The amount goes through Money.format with the repo state, so it matches the screen's
        // currency formatting.
        rule.onNodeWithText("+" + Money.format("40.00", repo.state)).assertExists()
    }

    @Test
    fun switchedOffToolsSayWhy() {
        // The block edits the backend's data before it starts: it switches off milestones, SMS and
        // the marketplace feature.
        backend = backendWith { d ->
            val settings = d.getJSONObject("settings")
            settings.getJSONObject("milestones").put("enabled", false)
            settings.getJSONObject("sms").put("enabled", false)
            settings.getJSONObject("features").put("marketplace", false)
        }
        val repo = signedIn("demo", "demo1234")
        // Changing this state swaps the screen in place, so one composition checks all three
        // disabled messages in turn.
        var screen by mutableIntStateOf(0)
        rule.show(repo) { nav ->
            when (screen) {
                0 -> MilestonesScreen(nav)
                1 -> MarketplaceScreen(nav)
                else -> SmsScreen(nav)
            }
        }
        rule.waitFor(text(R.string.ms_paused))
        screen = 1
        rule.waitFor(text(R.string.market_closed))
        screen = 2
        rule.waitFor(text(R.string.sms_disabled))
    }
}

/** The rules the tools rest on: CSV sniffing, {name} personalisation, the files of a purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolsRulesTest {
    /**
     * The parser must find the phone column without being told, even when it comes first.
     */
    @Test
    fun csvColumnsAreSniffed() {
        // Header row, quoted cells, the name column after the phone, a repeat and a junk row.
        val csv = "phone;name\n\"+255 712 345 678\";Asha\n0754-000-111;Baraka\n0754-000-111;Again\nhello;world\n"
        // The junk row and the repeated number are dropped, and the phone text is kept as written.
        assertEquals(listOf(Recipient("+255 712 345 678", "Asha"), Recipient("0754-000-111", "Baraka")), parseRecipientsCsv(csv))
        // A single column without a header is read as phones with no names.
        assertEquals(listOf(Recipient("0712345678")), parseRecipientsCsv("0712345678\n"))
        // Too few phone-like cells: nothing is imported.
        assertEquals(emptyList<Recipient>(), parseRecipientsCsv("name\nAsha\nBaraka\n0712345678\n"))
    }

    @Test
    fun namesArePersonalised() {
        // The tag matches in any case, and the doubled space around it collapses to one.
        assertEquals("Hi Asha, ok", personalise("Hi {NAME},  ok", "Asha"))
        // "{names}" is replaced as well, and an empty name leaves nothing in its place.
        assertEquals("Hi , ok", personalise("Hi {names}, ok", ""))
    }

    @Test
    fun filesOfAPurchase() {
        val files = filesFrom(JSONObject("""{"files":[{"id":21,"name":"a.txt","size":12,"downloadable":true,"url":null},
            {"id":22,"name":"Video","size":null,"downloadable":false,"url":"https://v.example/x"}]}""").getJSONArray("files"))
        assertEquals(listOf(ProductFile(21, "a.txt", 12, true, null), ProductFile(22, "Video", null, false, "https://v.example/x")), files)
        // A missing files array gives an empty list, not an error.
        assertEquals(emptyList<ProductFile>(), filesFrom(null))
    }
}

/** The tools open from the program's start: App Links and push destinations reach their routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class ToolsLinksTest {
    /**
     * Empty because the activities are launched here by ActivityScenario rather than by the rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun appLinksAndDestinationsOpenTheTools() {
        // Signs in once; the launches below reuse that session and only change the intent.
        signIn(launchApp())
        // Each use block closes its scenario, so the next link starts a fresh activity.
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/sms")).use {
            rule.waitForText(text(R.string.sms_title))
            // The intro carries the per-message price, $0.03.
            rule.waitForText(text(R.string.sms_intro, "$0.03"))
        }
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/marketplace")).use {
            rule.waitForText("Instagram Growth Guide")
        }
        // A push destination goes by route name instead of a URL.
        ActivityScenario.launch<MainActivity>(launchIntent(destination = "milestones")).use {
            rule.waitForText(text(R.string.ms_total_spent))
        }
    }
}
