/*
 * Looks up a cross-device id through a content provider query, then registers it via the view
 * model or falls back to navigation without it.
 */
package com.zenrifen.onboard.ui.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashActivity.getLoanCrossDeviceId() {
    try {
        val cursor = contentResolver.query(
            CrossDeviceViewModel.loanUri,
            null, null, null,
            null
        )
        val cursorDeviceId = withContext(Dispatchers.IO) {
            CursorDeviceIdReader(this@getLoanCrossDeviceId, cursor).read()
        }
        if (cursorDeviceId != null) {
            crossDeviceViewModel.registerDeviceId()
        } else {
            storeDeviceIdAndNavigate(false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures in the query or the read take the same fallback as a missing id.
        storeDeviceIdAndNavigate(false)
    }
}
