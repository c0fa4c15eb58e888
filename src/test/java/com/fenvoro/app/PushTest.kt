package com.fenvoro.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.fenvoro.app.push.PushService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Push: channels, an incoming message, the tap that opens its screen, and a new token. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PushTest {
    /**
     * An empty compose rule owns no activity of its own; it only serves the text waits and
     * waitUntil polls on whatever ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Each pair becomes one data entry, so a key left out (title, category) is absent rather than
     * empty, which the no-title and no-category cases depend on.
     */
    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("x@fcm.googleapis.com").apply { data.forEach { (k, v) -> addData(k, v) } }.build()

    /**
     * A fresh service per call: create runs onCreate, and get returns the instance so
     * onMessageReceived and onNewToken can be called without any real delivery.
     */
    private fun service(): PushService = Robolectric.buildService(PushService::class.java).create().get()

    /**
     * The !! fails the test at once if the system service is not available, instead of passing
     * null into the assertions.
     */
    private fun notifications(app: FenvoRoApp) = app.getSystemService(NotificationManager::class.java)!!

    @Test
    fun channelsExistAfterStartAnnouncementsAtDefaultImportance() {
        val nm = notifications(launchApp())
        // Keyed by channel id so the next line can compare the exact set: a missing or extra
        // channel fails it.
        val channels = nm.notificationChannels.associate { it.id to it.importance }
        assertEquals(setOf("orders", "payments", "support", "referrals", "announcements", "account", "security"), channels.keys)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channels["announcements"])
        // Every channel except announcements must be high importance; filterKeys leaves the other
        // six entries, and all of them must match.
        assertTrue(channels.filterKeys { it != "announcements" }.values.all { it == NotificationManager.IMPORTANCE_HIGH })
    }

    @Test
    fun aMessageWithADestinationPostsInItsChannelAndItsTapOpensTheScreenAndIsReported() {
        val app = launchApp()
        // Posting is only expected with POST_NOTIFICATIONS granted; the denied case is checked in
        // the next test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The server's inbox copy of push 77, unread until the tap is reported.
        val b = backendWith { data ->
            data.getJSONArray("inbox").put(JSONObject().put("id", 100).put("user_id", 1).put("type", "orders")
                .put("category", "orders").put("title", "Order ready").put("body", "Done").put("push_id", 77)
                .put("destination", "order_new").put("read", false).put("created_at", "-1m"))
        }
        try {
            // Signed in before the message arrives, so the inbox read performed at the tap runs
            // with a session.
            signIn(app)
            // Captured before the message so the check below measures exactly one increment from
            // whatever the count already was.
            val unread = app.repo.state.unread.value
            service().onMessageReceived(
                message("title" to "Order ready", "body" to "Done", "category" to "orders",
                    "destination" to "order_new", "push_id" to "77"),
            )
            assertEquals(unread + 1, app.repo.state.unread.value)
            // single() fails if nothing, or more than one notification, was posted.
            val posted = shadowOf(notifications(app)).allNotifications.single()
            assertEquals("orders", posted.channelId)
            assertEquals("Order ready", posted.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(R.drawable.ic_notification, posted.smallIcon.resId)
            // Compared with the resolved colour int, so the check follows whatever value brand_1
            // has in resources.
            assertEquals(app.getColor(R.color.brand_1), posted.color)

            // Firing the content intent starts MainActivity with the destination and push id.
            posted.contentIntent.send()
            // nextStartedActivity pops the intent that send started; the component check confirms
            // it targets MainActivity.
            val tap = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, tap.component!!.className)
            // Launching with the captured intent itself, not a new one, hands MainActivity exactly
            // the extras the notification carried.
            ActivityScenario.launch<MainActivity>(tap).use {
                rule.waitForText("Search services")
                // Polls for up to 10 seconds: each check fetches the inbox with runBlocking and
                // passes once entry 100, whose push_id is 77, is marked read; single throws if
                // that entry is absent.
                rule.waitUntil(10_000) { runBlocking { app.repo.inbox(null) }.first.single { it.id == 100L }.read }
            }
        } finally {
            b.stop()
            TestBackend.use()
        }
    }

    @Test
    fun noTitleOrNoPermissionPostsNothingButTheCountStillRises() {
        val app = launchApp()
        val nm = shadowOf(notifications(app))
        val unread = app.repo.state.unread.value
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Has a body and a destination but no title, so nothing is posted even though the
        // permission is granted.
        service().onMessageReceived(message("body" to "No title", "destination" to "inbox"))
        assertTrue(nm.allNotifications.isEmpty())
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Has a title, but the permission has just been denied.
        service().onMessageReceived(message("title" to "Hello", "category" to "account"))
        assertTrue(nm.allNotifications.isEmpty())
        // Both unposted messages still count: two more than the value read before either arrived.
        assertEquals(unread + 2, app.repo.state.unread.value)
        // A message without a category goes to the `account` channel.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service().onMessageReceived(message("title" to "Hello"))
        assertEquals("account", nm.allNotifications.single().channelId)
    }

    @Test
    fun aNewTokenForgetsTheRegisteredKeyAndSyncsWithTheServersFirebaseConfig() {
        val app = launchApp()
        val b = backendWith {
            it.getJSONObject("config").put("push", JSONObject().put("project_id", "fenvoro-demo")
                .put("app_id", "1:123:android:abc").put("api_key", "demo-key").put("sender_id", "123"))
        }
        try {
            signIn(app)
            runBlocking { app.repo.loadConfig() }
            // Seeded with a non-null value so the null check after onNewToken proves that the
            // token callback cleared it.
            app.repo.session.lastPushToken = "old-token|true"
            service().onNewToken("new-token")
            assertNull(app.repo.session.lastPushToken)
            // The forced sync brings up Firebase from the server's values; the token fetch then needs
            // Google services, which are not here, so nothing is registered and the key stays clear.
            rule.waitUntil(10_000) { FirebaseApp.getApps(app).isNotEmpty() }
            // 123 is the sender_id put into the served config above, so Firebase was initialised
            // from the server's values.
            assertEquals("123", FirebaseApp.getInstance().options.gcmSenderId)
            assertNull(app.repo.session.lastPushToken)
        } finally {
            b.stop()
            TestBackend.use()
        }
    }
}
