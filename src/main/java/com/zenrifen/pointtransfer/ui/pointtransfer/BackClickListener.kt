package com.zenrifen.pointtransfer.ui.pointtransfer

import android.os.SystemClock
import android.view.View

/** Closes the transfer step, back to the card choice. Taps within [interval] ms of the last one are ignored. */
class BackClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: CreatePointTransferActivity
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        activity.finish()
    }
}
