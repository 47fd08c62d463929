/*
 * Receives Firebase Cloud Messaging callbacks. A message with a notification payload is logged and
 * shown through FcmTopicManager, with a null title or body replaced by empty text. Each refreshed
 * token is stored in the companion and sent to AnalyticsTracker as a user property.
 */
package com.mellevex.app.service

import analytics.AnalyticsTracker
import analytics.FcmTopicManager
import app.util.LogUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import ui.dimen.Strings

class FcmService : FirebaseMessagingService() {
    companion object {
        @JvmField
        val TAG = Strings.cipher("", "")
        private var cachedToken: String? = null
    }
    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Messages with no notification part, such as data-only ones, are neither logged nor shown
        // here.
        message.notification?.let { notification ->
            val title = notification.title
            val body  = notification.body
            LogUtils.i(TAG, "Message Notification title: $title, body: $body")
            FcmTopicManager.showNotification(title.orEmpty(), body.orEmpty())
        }
    }
    override fun onNewToken(token: String) {
        LogUtils.i(TAG, "Refreshed token")
        cachedToken = token
        val properties = hashMapOf(Strings.cipher("", "") to token)
        AnalyticsTracker.getInstance().userSet(JSONObject(properties))
    }
}
