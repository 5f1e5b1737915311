// Stand-in for Huawei's HMS instance id (com.huawei.hms:push, not served here). The push token is an
// id made once for this app installation and kept in its own preferences; no Huawei server issues it.
package com.huawei.hms.aaid

import android.content.Context
import java.util.UUID

class HmsInstanceId private constructor(private val context: Context) {

    fun getToken(appId: String?, scope: String?): String {
        val prefs = context.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE)
        val key = "token_${appId}_$scope"
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(key, it).apply()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = HmsInstanceId(context.applicationContext)
    }
}
