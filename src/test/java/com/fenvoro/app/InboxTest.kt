/*
 * Drives the notifications inbox end to end under Robolectric. Each test starts its own server
 * through backendWith, with extra unread notices for user 1, and signs in. It then launches
 * MainActivity on the inbox destination and reads the unread count back through the app's
 * Repository. In finally the server is stopped and TestBackend.use() is called again, as launchApp
 * does, so later tests are not left on the stopped server's URL.
 */
package com.fenvoro.app

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The notifications inbox: list, older pages, mark all read, open an item; the push-opened receipt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InboxTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The seeded inbox plus [extra] newer notices for the demo user (ids 100…), unread. */
    private fun inboxBackend(extra: Int, edit: (JSONObject, Int) -> Unit = { _, _ -> }) = backendWith { data ->
        val inbox = data.getJSONArray("inbox")
        for (i in 0 until extra) {
            // Ids count up from 100 while the created_at offsets count down. With extra = 35, id
            // 100 is -35m and id 134 is -1m, so the highest id is the newest, which is why the
            // first test waits for Notice 134.
            val item = JSONObject().put("id", 100 + i).put("user_id", 1).put("type", "account").put("category", "account")
                .put("title", "Notice ${100 + i}").put("body", "Body ${100 + i}").put("destination", "home")
                .put("read", false).put("created_at", "-${extra - i}m")
            // edit runs before the item is appended, so a test can override a field such as
            // destination, or add push_id, by index.
            edit(item, i)
            inbox.put(item)
        }
    }

    /**
     * The page itself is thrown away; the value returned is repo.state.unread as it stands after
     * that call.
     */
    private fun serverUnread(app: FenvoRoApp) = runBlocking { app.repo.inbox(null) }.let { app.repo.state.unread.value }

    @Test
    fun listsLoadsOlderPagesAndMarksAllRead() {
        val app = launchApp()
        val b = inboxBackend(35)
        try {
            signIn(app)
            ActivityScenario.launch<MainActivity>(launchIntent(destination = "inbox")).use {
                rule.waitForText("Notice 134")
                // The first page holds 30; scrolling to its end loads the older ones (before_id).
                val list = rule.onNode(hasScrollToIndexAction())
                list.performScrollToIndex(29)
                // Retried until the seeded Deposit received notice can be scrolled to. With 35 new
                // notices ahead of the seed, that notice lies beyond the first 30, so early
                // attempts fail while the older page is still loading.
                rule.waitUntil(15_000) { runCatching { list.performScrollToNode(hasText("Deposit received")) }.isSuccess }
                // 38 unread: the 35 added notices plus the 3 unread in the seed data, the same 3
                // that pullToRefreshReloadsBootstrap waits for.
                assertEquals(38, serverUnread(app))
                rule.onNodeWithContentDescription("Mark all as read").performClick()
                rule.waitUntil(10_000) { serverUnread(app) == 0 }
            }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }

    @Test
    fun openingAnItemMarksItReadAndOpensItsDestinationAndAPushTapIsReported() {
        val app = launchApp()
        // Notice 101 came as push 77; notice 100 opens the new order.
        val b = inboxBackend(2) { item, i -> if (i == 1) item.put("push_id", 77) else item.put("destination", "order_new") }
        try {
            signIn(app)
            // A push tap: the inbox opens and the server hears that push 77 was opened.
            ActivityScenario.launch<MainActivity>(launchIntent(destination = "inbox", pushId = 77)).use {
                rule.waitForText("Notice 100")
                rule.waitUntil(10_000) { runBlocking { app.repo.inbox(null) }.first.single { it.id == 101L }.read }
                // Push 77 marked notice 101 read, so 4 are unread: 2 added plus 3 seeded, minus
                // one.
                assertEquals(4, serverUnread(app))
                rule.onNodeWithText("Notice 100").performClick()
                rule.waitForText("Search services")
                rule.waitUntil(10_000) { runBlocking { app.repo.inbox(null) }.first.single { it.id == 100L }.read }
                // Opening notice 100 marks it read too, which leaves the 3 seeded unread.
                assertTrue(serverUnread(app) == 3)
            }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }
}
