package com.fenvoro.app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.fenvoro.app.MainActivity
import com.fenvoro.app.R
import com.fenvoro.app.data.PushClientConfig
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Push notifications over Firebase Cloud Messaging. Every Firebase call is
 * best-effort and wrapped, so failures are ignored.
 */
object Push {
    const val EXTRA_DESTINATION = "ll_destination"
    const val EXTRA_PUSH_ID = "ll_push_id"

    /**
     * SupervisorJob keeps the scope usable after a failed sync, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Notification channel ids with their display-name resources. */
    private val CHANNELS = listOf(
        "orders" to R.string.channel_orders,
        "payments" to R.string.channel_payments,
        "support" to R.string.channel_support,
        "referrals" to R.string.channel_referrals,
        "announcements" to R.string.channel_announcements,
        "account" to R.string.channel_account,
        "security" to R.string.channel_security,
    )

    /**
     * Creates the notification channels (Android 8+). `announcements` gets
     * default importance, all other channels high importance.
     */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = context.getSystemService(NotificationManager::class.java)
        CHANNELS.forEach { (id, nameRes) ->
            val importance = if (id == "announcements") {
                NotificationManager.IMPORTANCE_DEFAULT
            } else {
                NotificationManager.IMPORTANCE_HIGH
            }
            nm!!.createNotificationChannel(
                NotificationChannel(id, context.getString(nameRes), importance),
            )
        }
    }

    /**
     * Brings up the default FirebaseApp from the server-provided client config
     * if none exists yet. Returns false if Firebase could not be used.
     */
    private fun ensureFirebase(context: Context, config: PushClientConfig): Boolean = runCatching {
        // A default FirebaseApp is initialized only once; later calls reuse whatever app already
        // exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            val appOpts = FirebaseOptions.Builder()
                .setProjectId(config.projectId)
                .setApplicationId(config.appId)
                .setApiKey(config.apiKey)
                .setGcmSenderId(config.senderId)
                .build()
            FirebaseApp.initializeApp(context, appOpts)
        }
        // getInstance throws when the messaging component can't come up; that turns into false.
        FirebaseMessaging.getInstance().isAutoInitEnabled
        true
    }.getOrDefault(false)

    /**
     * Fetches the FCM token and registers it server-side together with the
     * notification permission state, unless that pair is already registered.
     */
    fun sync(context: Context, repo: Repository) {
        // Without push config from the server or a session token, nothing is registered.
        val push = repo.state.config.value?.push ?: return
        if (repo.session.token == null) return
        scope.launch {
            // The application context is used because the coroutine can outlive the caller's
            // context.
            if (!ensureFirebase(context.applicationContext, push)) return@launch
            val token = runCatching {
                FirebaseMessaging.getInstance().token.await()
            }.getOrNull() ?: return@launch
            val permitted = permissionGranted(context)
            // Including the permission state, e.g. "tok|false" vs "tok|true", means granting or
            // revoking notifications triggers a new registration even when the token is unchanged.
            val key = "$token|$permitted"
            if (repo.session.lastPushToken == key) return@launch // already registered
            // The key is stored only after a successful call, so a failed registration is retried
            // on the next sync.
            runCatching {
                repo.registerPush(token, permitted)
            }.onSuccess { repo.session.lastPushToken = key }
        }
    }

    /** Clears the stored registration key and deletes the FCM token. */
    fun forget(context: Context, repo: Repository) {
        repo.session.lastPushToken = null
        runCatching {
            // This return leaves forget entirely; without a default app there is no token to
            // delete.
            if (FirebaseApp.getApps(context.applicationContext).isEmpty()) return
            FirebaseMessaging.getInstance().deleteToken()
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, so this is always true there.
     */
    fun permissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS,
            ) ==
            PackageManager.PERMISSION_GRANTED

    /** Show a notification using the message's own title/body; tap deep-links via `destination`. */
    fun show(context: Context, title: String, body: String, data: Map<String, String>) {
        // Without permission nothing is built or posted.
        if (!permissionGranted(context)) return
        val open = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            data["destination"]?.let { putExtra(EXTRA_DESTINATION, it) }
            data["push_id"]?.let { putExtra(EXTRA_PUSH_ID, it) }
        }
        // Distinct request codes keep separate PendingIntents per push; an equal key reuses one
        // and FLAG_UPDATE_CURRENT replaces its extras.
        val requestKey = data["push_id"] ?: title
        val pi = PendingIntent.getActivity(
            context,
            requestKey.hashCode(),
            open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // The category is expected to match one of the CHANNELS ids.
        val channel = data["category"] ?: "account"
        val n = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getColor(R.color.brand_1))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pi)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        // Notification id from `push_id`, falling back to the title.
        runCatching {
            NotificationManagerCompat.from(context).notify((data["push_id"] ?: title).hashCode(), n)
        }
    }
}
