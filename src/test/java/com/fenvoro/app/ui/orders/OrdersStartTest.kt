package com.fenvoro.app.ui.orders

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.fenvoro.app.FenvoRoApp
import com.fenvoro.app.MainActivity
import com.fenvoro.app.TestBackend
import com.fenvoro.app.backendWith
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.screenTexts
import com.fenvoro.app.signIn
import com.fenvoro.app.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The orders jobs from the start: the Orders tab, an App Link to an order, the refills destination. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class OrdersStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Demo signed in on a server of its own (the jobs change its store), MainActivity started with [intent]. */
    private fun started(link: String? = null, destination: String? = null, block: (FenvoRoApp) -> Unit) {
        val app = launchApp()
        val b = backendWith { }
        try {
            signIn(app)
            ActivityScenario.launch<MainActivity>(launchIntent(link, destination)).use { block(app) }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }

    private fun click(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()

    @Test
    fun ordersTabListsTheOrdersAndOpensOne() = started {
        rule.waitForText("Hello, Demo")
        click("Orders")
        rule.waitForText("My orders")
        rule.waitForText("YouTube Views")
        click("YouTube Views")
        rule.waitForText("Order #1003")
        rule.waitForText("1,500 of 2,000 delivered")
    }

    @Test
    fun appLinkOpensTheOrderAndARefusedCancelShowsTheServersError() = started(link = "https://backend.example/app/orders/1002") { app ->
        rule.waitForText("Order #1002")
        rule.waitForText("TikTok Views")
        // Asked for elsewhere meanwhile: the screen still offers Cancel, the server refuses a second one.
        runBlocking { app.repo.cancelItem(2002) }
        click(" Cancel")
        rule.waitForText("Cancel this service?")
        click("Request cancellation")
        rule.waitForText("This item can no longer be canceled.")
    }

    @Test
    fun refillsDestinationRefillsAnItemAndOpensItsOrder() = started(destination = "refills") {
        rule.waitForText("Refills")
        rule.waitForText("Eligible for refill · 2")
        click("Refill")
        rule.waitForText("Refill requested. We'll top it up within 24 hours.")
        // The request joins the list (after the message); it opens its order.
        rule.waitForText("Requested", maxMillis = 20_000)
        assertEquals(1, rule.screenTexts().count { it == "Refill" })
        click("Requested")
        rule.waitForText("Order #1003")
    }
}
