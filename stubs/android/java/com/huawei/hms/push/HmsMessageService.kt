// Stand-in for Huawei Push Kit (com.huawei.hms:push, not served here). No Huawei push server can be
// reached, so nothing calls these on its own; the app's subclass overrides them.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}
