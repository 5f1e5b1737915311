/*
 * Writes the stored device id as a key/value row through the content resolver, moving onto the IO
 * dispatcher so the insert runs off the caller's thread.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashActivity.storeDeviceIdDB() {
    withContext(Dispatchers.IO) {
        val cr = contentResolver
        val mobileUri = CrossDeviceViewModel.mobileUri

        // Insert DeviceId
        val model = crossDeviceViewModel
        cr.insert(mobileUri, ContentValues().apply {
            put("content_key", "deviceId")
            put("content_value", model.pref.deviceId)
        })
    }
}
