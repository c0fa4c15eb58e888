/*
 * Exercises the order tab, the service sheet and checkout with the app's Repository and a real
 * CartVm against a fresh Backend per test, signed in as demo. show() composes the order route in a
 * NavHost whose other routes are plain texts, so a test can tell where a button led by the text
 * that appears. Several tests fill the cart directly through CartVm before composing, then check
 * the UI. They also check the server's orders and balance afterwards. Prices and idempotency are
 * checked both on screen and through direct repository calls.
 */
package com.fenvoro.app.ui.order

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.R
import com.fenvoro.app.TestBackend
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.testRepository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The order tab and checkout composed with the program's Repository and CartVm against a stand-in
 * server of their own (orders charge its wallet), in a NavHost with the routes they lead to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderFlowTest {
    @get:Rule
    val rule = createComposeRule()

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: Backend
    private lateinit var repo: Repository
    private lateinit var cart: CartVm

    /**
     * Plain getString when there are no arguments, so resource texts are not run through the
     * formatter needlessly.
     */
    private fun s(id: Int, vararg args: Any): String = if (args.isEmpty()) ctx.getString(id) else ctx.getString(id, *args)

    @Before
    fun setUp() {
        repo = testRepository()
        backend = Backend.start(0)
        System.setProperty("fenvoro.api.base", backend.url())
        runBlocking { repo.acceptSession(repo.login("demo", "demo1234")) }
        // One cart built after sign-in, shared by the composed screens and the tests' direct
        // calls.
        cart = CartVm(repo, ctx)
    }

    @After
    fun tearDown() {
        backend.stop()
        TestBackend.use()
    }

    /** The order tab in a NavHost with the routes its screens lead to; [checkout] opens checkout over it. */
    private fun show(checkout: Boolean = false) {
        lateinit var nav: NavHostController
        rule.setContent {
            CompositionLocalProvider(LocalRepo provides repo) {
                FenvoRoTheme {
                    nav = rememberNavController()
                    NavHost(nav, "order") {
                        composable("order") { OrderScreen(nav, cart, 0) }
                        composable("checkout") { CheckoutScreen(nav, cart) }
                        // The placeholder routes show their name, and here the order id, so a test
                        // can assert the navigation by text.
                        composable("orders/{id}") { Text("order detail " + it.arguments?.getString("id")) }
                        composable("deposit") { Text("deposit screen") }
                        composable("inbox") { Text("inbox screen") }
                    }
                }
            }
        }
        // Checkout is pushed over the order tab after the first composition, on the UI thread.
        if (checkout) rule.runOnUiThread { nav.navigate("checkout") }
    }

    /**
     * Polls up to 10 seconds for any node with the text.
     */
    private fun waitText(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        val node = rule.onNodeWithText(text)
        // Buttons low in the sheet are scrolled to first; those outside a scroller are just tapped.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /**
     * Opens a category, then a service, fills the link and quantity in its sheet and presses the
     * given button; the link is replaced rather than typed, so any text already in the field is
     * overwritten.
     */
    private fun configure(category: String, service: String, quantity: String, button: Int) {
        waitText(category)
        rule.onNodeWithText(category).performClick()
        waitText(service)
        rule.onNodeWithText(service).performClick()
        waitText(s(button))
        rule.onNodeWithText(s(R.string.link)).performTextReplacement("https://instagram.com/demo")
        rule.onNodeWithText(s(R.string.quantity)).performTextInput(quantity)
        click(s(button))
    }

    @Test
    fun twoServicesArePlacedThroughTheSheetAndCheckout() {
        show()
        configure("Instagram", "Instagram Followers", "1000", R.string.add_and_continue)
        // Back on the tab with the cart bar; the second service goes straight to checkout.
        waitText(s(R.string.review_order))
        rule.onNodeWithContentDescription(s(R.string.all_categories)).performClick()
        configure("TikTok", "TikTok Views", "1000", R.string.add_to_order)

        // 1000 followers at 1.20 plus 1000 views at 0.08 makes $1.28.
        val place = s(R.string.place_order_amount, "$1.28")
        waitText(place)
        // The key and items are copied now because placing the order empties the cart.
        val key = cart.idempotencyKey
        val items = cart.itemsJson()
        click(place)
        click(s(R.string.confirm_and_pay))
        waitText(s(R.string.order_placed))
        assertTrue(cart.lines.value.isEmpty())

        runBlocking {
            val order = repo.orders(null, null, 1).data.first()
            assertEquals(listOf("Instagram Followers", "TikTok Views"), order.items.map { it.serviceName })
            assertEquals("1.28", order.totalCharge)
            // 124.14 − 1.28 = 122.86.
            assertEquals("122.86", repo.me().balance)
            // The same key sent again gets the same order back and charges nothing more.
            assertEquals(order.id, repo.placeOrder(items, key).getJSONObject("order").getLong("id"))
            assertEquals("122.86", repo.me().balance)
        }
        // Tracking leads to the placeholder orders/{id} route.
        click(s(R.string.track_order))
        waitText("order detail", substring = true)
    }

    @Test
    fun theCartDraftSurvivesARestart() {
        val followers = runBlocking { repo.service(1) }
        // runs and interval are set as well, so the restored line is compared on them too.
        cart.add(CartLine(service = followers, link = "https://instagram.com/demo", quantity = 1000, runs = 2, interval = 30))
        val again = CartVm(repo, ctx)
        // Nothing is composed here, so the main looper that runs the restore is turned by hand.
        repeat(200) {
            // Up to 200 rounds of 50 ms, about 10 seconds, stopping once the restored lines
            // appear.
            if (again.lines.value.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        // Lines compare through their JSON, and the idempotency key and the last link must come
        // back too.
        assertEquals(cart.lines.value.map { it.toJson().toString() }, again.lines.value.map { it.toJson().toString() })
        assertEquals(cart.idempotencyKey, again.idempotencyKey)
        assertEquals("https://instagram.com/demo", again.lastLink.value)
    }

    @Test
    fun theSheetRefusesABadLinkAndTooFewUnits() {
        val followers = runBlocking { repo.service(1) }
        rule.setContent {
            CompositionLocalProvider(LocalRepo provides repo) {
                ServiceSheet(service = followers, cart = cart, onDismiss = {}, onCheckout = {}, onOpenOrder = {})
            }
        }
        waitText(s(R.string.add_to_order))
        // A link with no URL form and a quantity of 10 each raise their own error.
        rule.onNodeWithText(s(R.string.link)).performTextInput("instagram dot com")
        rule.onNodeWithText(s(R.string.quantity)).performTextInput("10")
        click(s(R.string.add_to_order))
        waitText(s(R.string.err_link))
        waitText(s(R.string.err_min))
        // Neither error adds a line to the cart.
        assertTrue(cart.lines.value.isEmpty())
    }

    @Test
    fun aCartOverTheBalanceIsRefusedAndLeadsToDeposit() {
        val views = runBlocking { repo.service(6) }
        // 100 000 views cost more than the 124.14 balance.
        cart.add(CartLine(service = views, link = "https://youtube.com/watch?v=demo", quantity = 100_000, fields = mapOf("country" to "any")))
        runBlocking {
            try {
                // place() is expected to throw, leaving the balance and the cart as they were.
                cart.place()
                fail("the server took an order over the balance")
            } catch (e: ApiException) {
                assertEquals("insufficient_funds", e.code)
            }
            assertEquals("124.14", repo.me().balance)
        }
        assertEquals(1, cart.lines.value.size)

        // The same cart in checkout shows the shortfall and offers a deposit.
        show(checkout = true)
        waitText(s(R.string.not_enough_balance))
        click(s(R.string.add_funds))
        waitText("deposit screen")
    }

    @Test
    fun checkoutEditsAndRemovesLinesUntilTheCartIsEmpty() {
        val (followers, views) = runBlocking { repo.service(1) to repo.service(4) }
        cart.add(CartLine(service = followers, link = "https://instagram.com/demo", quantity = 1000))
        cart.add(CartLine(service = views, link = "https://tiktok.com/@demo/video/1", quantity = 1000))
        show(checkout = true)
        waitText(s(R.string.place_order_amount, "$1.28"))

        // The first Edit belongs to the followers line.
        rule.onAllNodesWithText(s(R.string.edit), substring = true)[0].performClick()
        waitText(s(R.string.update_service))
        rule.onNodeWithText(s(R.string.quantity)).performTextReplacement("2000")
        click(s(R.string.update_service))
        // 2000 followers at 1.20 and 1000 views at 0.08, quoted again.
        waitText(s(R.string.place_order_amount, "$2.48"))
        assertEquals(2000L, cart.lines.value[0].quantity)

        // Removing the followers leaves only the views at 0.08.
        rule.onAllNodesWithText(s(R.string.remove), substring = true)[0].performClick()
        waitText(s(R.string.place_order_amount, "$0.08"))
        rule.onAllNodesWithText(s(R.string.remove), substring = true)[0].performClick()
        waitText(s(R.string.cart_empty))
        click(s(R.string.browse_services))
        waitText("Instagram")
    }

    @Test
    fun catalogSearchSortsAndRetries() {
        show()
        waitText("Instagram")
        rule.onNodeWithText(s(R.string.order_search_hint)).performTextInput("views")
        waitText("TikTok Views")
        // Sorting by price puts YouTube views above TikTok views, and only those two Views rows
        // should match.
        click(s(R.string.sort_priciest))
        rule.waitUntil(10_000) {
            val rows = rule.onAllNodesWithText("Views", substring = true).fetchSemanticsNodes()
            rows.size == 2 && rows[0].config.toString().contains("YouTube")
        }
        rule.onNodeWithContentDescription(s(R.string.clear_search)).performClick()
        waitText("Website traffic")

        // With the server gone a category shows the error and Retry, which loads it once it is back.
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:1")
        rule.onNodeWithText("Website traffic").performClick()
        waitText(s(R.string.retry))
        System.setProperty("fenvoro.api.base", backend.url())
        // Retry runs with the restored base and loads the category's services.
        click(s(R.string.retry))
        waitText("Website Traffic")
    }
}
