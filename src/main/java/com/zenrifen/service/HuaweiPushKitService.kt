/*
 * Handles Huawei push: every notification field, title and body included, comes from the message's
 * data map. Missing keys become empty strings, and new tokens go to notifyTokenHms in preferences.
 */
package com.zenrifen.service

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import kotlin.LazyThreadSafetyMode
import app.notification.NotificationHelper
import org.koin.android.ext.android.get
import app.store.AppPreferences

class HuaweiPushKitService : HmsMessageService() {

    private val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }

    // Shows a notification built from the message data
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // This service uses the lowercase key "type", while the Firebase service reads "Type".
        val type = remoteMessage.dataOfMap["type"].orEmpty()
        val ref1 = remoteMessage.dataOfMap["Ref1"].orEmpty()

        NotificationHelper.showNotification(
            applicationContext,
            remoteMessage.dataOfMap["title"].orEmpty(),
            remoteMessage.dataOfMap["body"].orEmpty(),
            type,
            ref1
        )
    }

    // Stores the new push token
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only the arrival is logged, at error level; the token itself is not written to the log.
        Log.e("HuaweiPushKitService", "NotifyToken received")
        prefs.notifyTokenHms = token
    }

}
