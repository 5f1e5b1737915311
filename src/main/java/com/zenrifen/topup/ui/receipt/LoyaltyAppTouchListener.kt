/*
 * Reacts to raw touches on the receipt's second button with the same slop, obscured-window and 800
 * ms checks as the Done button's listener. An accepted tap launches the app with a fixed package
 * name when that app is installed. When it is not installed, the package name goes to
 * AppLauncher.openAppStore. Either way the touch is consumed, while an obscured tap is left
 * unconsumed.
 */
package com.zenrifen.topup.ui.receipt

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.Checkable

import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.AppLauncher
import com.zenrifen.core.extension.setViewTagValue

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class LoyaltyAppTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: TopUpReceiptActivity,
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                // This returns from onTouch directly, so a press that moved beyond the slop ends
                // here without any launch.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop)
                    return true
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val now = System.currentTimeMillis()
                    // The stored time is updated only for accepted taps, so repeated rejected taps
                    // do not push the 800 ms window forward.
                    if (now - this.view.getViewTagValue() <= 800 && this.view !is Checkable) return true
                    this.view.setViewTagValue(now)
                    val pkg = "io.siriustech.app.android.KTCDigitalLoyalty"
                    val mContext = activity as Context
                    val isInstalled = try {
                        // getPackageInfo throws when the package is absent, so any exception is
                        // read as not installed.
                        mContext.packageManager.getPackageInfo(pkg, 0); true
                    } catch (e: Exception) {
                        false
                    }
                    if (isInstalled) {
                        // If the package has no launch intent, nothing is started. Otherwise the
                        // intent's package field is cleared before startActivity.
                        mContext.packageManager.getLaunchIntentForPackage(pkg)?.apply {
                            `package` = null
                        }?.also(mContext::startActivity)
                    } else {
                        AppLauncher.openAppStore(mContext, pkg)
                    }
                    true
                } else {
                    false
                }
            }

            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }
}
