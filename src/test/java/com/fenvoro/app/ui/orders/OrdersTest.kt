/*
 * Drives the orders list, order detail and refills screens through a NavHost laid out like the
 * app's routes. The screens use the program's Repository and a CartVm that the test can also read,
 * against a Backend started for each test. show() seeds and starts the server, signs in and then
 * composes. The other routes only render "ROUTE name", so leaving a screen is checked by text.
 * Time moves by hand: waitFor and waitGone poll the semantics tree, and advance pushes the main
 * looper's clock past debounces and snackbars.
 */
package com.fenvoro.app.ui.orders

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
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
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.theme.FenvoRoTheme
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/**
 * The orders screens (list, order detail, refills) in a NavHost with their routes, the program's
 * Repository and CartVm, against a fresh stubs/backend per test (the jobs change its store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class OrdersTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var repo: Repository
    private lateinit var cart: CartVm
    /**
     * Nullable so that stop() has nothing to stop when a test fails before show() starts the
     * server.
     */
    private var backend: Backend? = null
    private val ctx get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Calls getString without arguments when none are given, and otherwise spreads them as format
     * arguments.
     */
    private fun s(id: Int, vararg args: Any) = if (args.isEmpty()) ctx.getString(id) else ctx.getString(id, *args)

    @After
    fun stop() {
        backend?.stop()
        TestBackend.use()
    }

    /** Signs [user] in on a fresh server seeded from [data] and shows the NavHost at [start]. */
    private fun show(start: String, user: String = "demo", data: File? = null) {
        // The repository is built before the server, but its first request comes only after
        // fenvoro.api.base points at this test's server.
        repo = testRepository()
        // Set just before the start and cleared right after, so only this server is started with
        // the given seed file.
        data?.let { System.setProperty("backend.data", it.path) }
        // Asks for port 0 and reads back the address actually used through url().
        backend = Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
        System.clearProperty("backend.data")
        // The config, the session from the login (the password is the user name plus 1234) and
        // bootstrap all run in sequence, before any screen composes.
        runBlocking {
            repo.loadConfig()
            repo.acceptSession(repo.login(user, "${user}1234"))
            repo.bootstrap()
        }
        // One CartVm is shared by every screen and kept in a field, so a test can inspect its
        // lines after Order again.
        cart = CartVm(repo, ctx)
        val snackbar = SnackbarHostState()
        rule.setContent {
            CompositionLocalProvider(LocalRepo provides repo, LocalSnackbar provides snackbar) {
                FenvoRoTheme {
                    val nav = rememberNavController()
                    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { pad ->
                        NavHost(nav, startDestination = start, Modifier.padding(pad)) {
                            composable("orders") { OrdersScreen(nav, cart, 0) }
                            composable("orders/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                                // The route declares id as a Long, so the argument is read with
                                // getLong.
                                OrderDetailScreen(nav, cart, it.arguments!!.getLong("id"))
                            }
                            composable("refills") { RefillsScreen(nav) }
                            // These routes only show their name, so a test can see that navigation
                            // reached them.
                            for (other in listOf("inbox", "order", "checkout")) composable(other) { Text("ROUTE $other") }
                            // Shows the order argument as it was passed, so a test can check which
                            // order a new ticket was opened for.
                            composable("ticket-new?order={order}") { Text("ROUTE ticket-new ${it.arguments?.getString("order")}") }
                        }
                    }
                }
            }
        }
    }

    private fun nodes(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring)
    private fun SemanticsNodeInteractionCollection.count() = fetchSemanticsNodes().size
    /**
     * Polls the semantics tree for up to 15 seconds; waitUntil fails the test when that time runs
     * out.
     */
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(15_000) { nodes(text, substring).count() > 0 }
    private fun waitGone(text: String) = rule.waitUntil(15_000) { nodes(text).count() == 0 }
    private fun click(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        // The same text can also sit on nodes that cannot be clicked, so only clickable nodes are
        // matched, and the first one is taken.
        rule.onAllNodes(hasText(text, substring) and hasClickAction()).onFirst().performClick()
    }

    /**
     * Moves the main looper's clock, which Robolectric moves only when told: past the search's
     * 350 ms debounce, or past a short snackbar (4 s) that the item actions and Order again wait out.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun ordersTab_searchesFiltersOpensAnOrderAndRingsTheInbox() {
        show("orders")
        waitFor("Instagram Followers")
        assertEquals(1, nodes("TikTok Views").count())
        assertEquals(1, nodes("Instagram Likes").count())

        // Search (debounced): a service name narrows the list to its order.
        rule.onNode(hasSetTextAction()).performTextInput("tiktok")
        // 400 ms passes the 350 ms debounce; without this step the list would not refilter.
        advance(400)
        waitGone("Instagram Likes")
        assertEquals(1, nodes("TikTok Views").count())
        rule.onNode(hasSetTextAction()).performTextClearance()
        advance(400)
        waitFor("Instagram Likes")

        // Status chip: only the completed order stays.
        click(s(R.string.st_completed))
        waitGone("TikTok Views")
        assertEquals(0, nodes("Instagram Likes").count())

        click("Instagram Followers")
        waitFor(s(R.string.order_number, 1001L))
        // Back (the header's first button) to the list, then the bell (the list header's first button).
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        waitFor("Instagram Followers")
        // The first clickable node is now the list header's bell, which opens the inbox route.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        waitFor("ROUTE inbox")
    }

    @Test
    fun ordersTab_pagesTwentyAtATimeWithItsLoadMoreRow() {
        // 40 more orders for demo, newer than the seeded five: 45 in all, three pages of 20.
        val seed = JSONObject(File("stubs/backend/data.json").readText())
        val orders = seed.getJSONArray("orders")
        // The seed order at index 3 is the template. Each copy gets an order id from 5001 to 5040
        // and an item id from 6001 to 6040, clear of the seeded ids, and its item's group_id is
        // set to its own order id.
        val proto = orders.getJSONObject(3).toString()
        for (i in 1..40) {
            val o = JSONObject(proto).put("id", 5000 + i).put("created_at", "-${i}m")
            o.getJSONArray("items").getJSONObject(0).put("id", 6000 + i).put("group_id", 5000 + i)
            orders.put(o)
        }
        val file = File.createTempFile("orders-seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        show("orders", data = file)

        waitFor("#5001 ·", substring = true)
        // Index 19 is the 20th row and ends page one; scrolling there loads page two, which starts
        // with #5021.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        waitFor("#5021 ·", substring = true)
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(39)
        waitFor("#1004 ·", substring = true)
        // Index 44 is the last of the 45 rows and holds #1001.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(44)
        waitFor("#1001 ·", substring = true)
        // Each order once: the pages neither repeat nor skip one.
        for (id in listOf(5020, 5021, 5040, 1004)) {
            // An added order sits at row id - 5001 (5020 → 19, 5021 → 20, 5040 → 39), and #1004
            // follows at row 40.
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(if (id > 5000) id - 5001 else 40)
            assertEquals(1, nodes("#$id ·", substring = true).count())
        }
    }

    @Test
    fun ordersTab_emptyForANewUserOffersANewOrder() {
        show("orders", user = "newbie")
        waitFor(s(R.string.no_orders_yet))
        click(s(R.string.new_order))
        waitFor("ROUTE order")
    }

    @Test
    fun orderDetail_cancelAsksFirstThenRequestsIt() {
        show("orders/1002")
        waitFor("TikTok Views")
        // The counts are formatted with thousands separators before they reach delivered_of.
        assertEquals(1, nodes(s(R.string.delivered_of, "6,000", "10,000")).count())

        // Cancel asks first; Keep it closes the dialog without a request.
        click(" " + s(R.string.cancel))
        waitFor(s(R.string.cancel_service_q))
        click(s(R.string.keep_it))
        waitGone(s(R.string.cancel_service_q))

        click(" " + s(R.string.cancel))
        click(s(R.string.request_cancel))
        waitFor("Cancel requested. Whatever is not delivered will be refunded.")
        // 4.5 s outlasts the 4 s snackbar; only after that does the item show as cancel requested
        // and lose its Cancel button.
        advance(4500)
        waitFor(s(R.string.cancel_requested))
        assertEquals(0, nodes(" " + s(R.string.cancel)).count())
    }

    @Test
    fun orderDetail_refillsAnItemAndReloads() {
        show("orders/1001")
        waitFor("Instagram Followers")
        click(s(R.string.refill))
        waitFor("Refill requested. We'll top it up within 24 hours.")
        // After the snackbar the order reloads, and the item no longer offers a refill.
        advance(4500)
        waitFor("A refill is already in progress.")
        assertEquals(0, nodes(s(R.string.refill)).count())
    }

    @Test
    fun orderDetail_orderAgainNamesWhatIsGoneAndOpensCheckout() {
        show("orders/1005")
        waitFor("Instagram Story Views (old)")
        // The only service of this order is gone: it is named, and checkout still opens.
        click(s(R.string.order_again))
        waitFor(s(R.string.some_unavailable, "Instagram Story Views (old)"))
        advance(4500)
        // Checkout opens even though nothing could be added, and the cart stays empty.
        waitFor("ROUTE checkout")
        assertTrue(cart.lines.value.isEmpty())

        // Called directly, a repeat of order 1001 adds service 1 with that order's link.
        runBlocking { cart.repeat(1001) }
        assertEquals(listOf(1L), cart.lines.value.map { it.service.id })
        assertEquals("https://instagram.com/demo.fashion", cart.lines.value[0].link)
    }

    @Test
    fun orderDetail_getHelpOpensANewTicketForTheOrder() {
        show("orders/1003")
        click(s(R.string.get_help))
        waitFor("ROUTE ticket-new 1003")
    }
}
