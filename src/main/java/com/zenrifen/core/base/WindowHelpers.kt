package com.zenrifen.core.base

import android.annotation.SuppressLint
import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Window settings that BaseActivity applies on resume.
 */
object WindowHelpers {
    /**
     * Hides other apps' overlay windows over this one while it is shown (API 31 and above; the
     * manifest must hold HIDE_OVERLAY_WINDOWS).
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun hideOverlayWindows(window: Window) {
        window.setHideOverlayWindows(true)
    }
}
