package com.fenvoro.app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenvoro.app.FenvoRoApp

/** Receives FCM messages and shows them as local notifications. */
class PushService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        val app = application as FenvoRoApp
        app.repo.session.lastPushToken = null // force re-registration with the new token
        Push.sync(this, app.repo)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Bump the unread counter for every received message.
        val app = application as FenvoRoApp
        // The counter rises even for messages dropped below for lacking a title.
        app.repo.state.unread.value += 1
        // The notification payload wins over data fields; with no title anywhere the message is
        // not shown.
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body = message.notification?.body ?: message.data["body"] ?: ""
        Push.show(this, title, body, message.data)
    }
}
