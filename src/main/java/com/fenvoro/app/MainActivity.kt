/*
 * Turns notification extras and https App Links under /app into a destination key and an optional
 * push id. Both values are held in two state flows that AppRoot observes. onCreate and onNewIntent
 * both run readIntent, so a newer intent replaces earlier values, while a missing value leaves the
 * old one in place. The theme follows the repository's config state as it changes.
 */
package com.fenvoro.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.fenvoro.app.push.Push
import com.fenvoro.app.ui.AppRoot
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.flow.MutableStateFlow

class MainActivity : ComponentActivity() {

    // Seeded from notification taps / App Links and observed by AppRoot.
    private val destination = MutableStateFlow<String?>(null)
    private val pushId = MutableStateFlow<Long?>(null)

    // Below Android 13 the chosen language is applied by wrapping the base context.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocale.INSTANCE.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()
        // The splash screen and edge-to-edge setup are installed before super.onCreate, which the
        // splash-screen library requires.
        super.onCreate(savedInstanceState)
        AppLocale.INSTANCE.syncOnStart(this)
        readIntent(intent)
        val repo = (application as FenvoRoApp).repo
        setContent {
            val config by repo.state.config.collectAsState()
            FenvoRoTheme(config = config?.theme) {
                AppRoot(repo = repo, destination = destination, pushId = pushId)
            }
        }
    }

    // Notification tap / App Link re-delivered while the activity is alive
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls see this newest delivery rather
        // than the launch intent.
        setIntent(intent)
        readIntent(intent)
    }

    private fun readIntent(intent: Intent?) {
        intent ?: return
        // The Push constant key is tried first, then the literal key, so either sender format
        // works; push ids that aren't numeric become null.
        val explicit = intent.getStringExtra(Push.EXTRA_DESTINATION) ?: intent.getStringExtra("destination")
        val pushExtra = (intent.getStringExtra(Push.EXTRA_PUSH_ID) ?: intent.getStringExtra("push_id"))?.toLongOrNull()
        val uri: Uri? = intent.data
        // Other schemes, and paths not starting with /app, give no path.
        val path = uri?.takeIf {
            it.scheme == "https" && it.path?.startsWith("/app") == true
        }?.path
        val destination = explicit ?: path?.let { destinationFromPath(it) }
        // Null results never clear a destination already set.
        if (destination != null) this.destination.value = destination
        if (pushExtra != null) pushId.value = pushExtra
    }

    companion object {
        /** Maps a web/App-Link path (e.g. `/app/orders/12`) to a [destination] key. */
        fun destinationFromPath(path: String): String = when {
            // The numeric check must precede the plain "/app/orders" prefix: "/app/orders/12"
            // gives "order:12", while "/app/orders/abc" falls through to "orders".
            Regex("^/app/orders/(\\d+)").find(path) != null ->
                "order:${Regex("^/app/orders/(\\d+)").find(path)!!.groupValues[1]}"
            path.startsWith("/app/orders") -> "orders"
            path.startsWith("/app/funds") || path.startsWith("/app/transactions") -> "wallet"
            // Same order rule as orders: "/app/support/7" gives "ticket:7".
            Regex("^/app/support/(\\d+)").find(path) != null ->
                "ticket:${Regex("^/app/support/(\\d+)").find(path)!!.groupValues[1]}"
            path.startsWith("/app/support") -> "support"
            path.startsWith("/app/refer") -> "referrals"
            path.startsWith("/app/account") -> "profile"
            path.startsWith("/app/new-order") -> "order_new"
            path.startsWith("/app/sms") -> "sms"
            path.startsWith("/app/whatsapp") -> "whatsapp"
            path.startsWith("/app/marketplace") -> "marketplace"
            path.startsWith("/app/milestones") -> "milestones"
            path.startsWith("/app/notifications") -> "inbox"
            else -> "home"
        }
    }
}
