package com.zenrifen.onboard.ui.splash

import android.database.Cursor

/**
 * Reads the device id from the last row of the cursor and stores it when present.
 */
class CursorDeviceIdReader(
    private val activity: SplashActivity,
    private val cursor: Cursor?
) {
    fun read(): String? {
        var cursorDeviceId: String? = null

        activity.crossDeviceViewModel.run {
            // Only the last row is read; a null or empty cursor returns null and stores nothing.
            if (cursor != null && cursor.moveToLast()) {
                cursorDeviceId = cursor.getColumnIndex("content_value").let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }
                // A NULL column value stores nothing and returns null.
                cursorDeviceId?.let {
                    pref.deviceId = it
                }
            }
        }
        return cursorDeviceId
    }
}
