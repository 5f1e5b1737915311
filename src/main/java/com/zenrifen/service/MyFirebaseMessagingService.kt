/*
 * Handles Firebase push. Title and body come from the notification payload, while type and Ref1
 * come from the data map. New tokens are stored under notifyToken, apart from the Huawei token.
 */
package com.zenrifen.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.LazyThreadSafetyMode
import app.notification.NotificationHelper
import org.koin.android.ext.android.get
import app.store.AppPreferences

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val type: String = message.data["Type"].orEmpty()
        val ref1: String = message.data["Ref1"].orEmpty()

        // A message without a notification block still shows a notification, with an empty title
        // and an empty body.
        NotificationHelper.showNotification(
            applicationContext,
            message.notification?.title.orEmpty(),
            message.notification?.body.orEmpty(),
            type,
            ref1
        )
    }

    // Stores the new push token
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("MyFirebaseMessagingService", "NotifyToken received")
        prefs.notifyToken = token
    }
}
