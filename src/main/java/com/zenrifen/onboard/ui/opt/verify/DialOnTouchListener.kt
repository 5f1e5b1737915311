/*
 * Turns a touch on the given TextView into a dial action. A gesture counts as a tap only if it
 * stays within touchSlop, and taps on non-checkable views are accepted at most once per 800 ms. An
 * accepted tap opens the dialer or asks for call permissions, then logs an analytics event. The
 * start point lives in shared Ref.FloatRef boxes, so ACTION_DOWN must arrive before MOVE or UP can
 * measure movement from it.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.toTelUri
import common.requiredPermissions as callPermissions
import permissions.dispatcher.PermissionUtils
import analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref

class DialOnTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: TextView,
    private val activity: OtpVerifyActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // The gesture stays consumed while the finger is inside touchSlop on both axes;
                // once it drifts further, this returns false.
                return Math.abs(dx) <= touchSlop.toFloat() && Math.abs(dy) <= touchSlop.toFloat()
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = Math.abs(event.x - startX.element)
                val deltaY = Math.abs(event.y - startY.element)
                // A drag is consumed without dialing. With touchSlop 8, down at (10, 10) and up at
                // (15, 20) gives deltaY 10 > 8, so it returns here.
                if (deltaX > touchSlop.toFloat() || deltaY > touchSlop.toFloat()) return true
                // Touches delivered while another window covers this one are not treated as taps.
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                val currentTime = System.currentTimeMillis()
                // The tag holds the time stored by the last accepted tap and is the reference for
                // the 800 ms gap.
                val lastClickTime = view.getViewTagValue()
                // Ignore repeated taps within 800 ms unless the view is checkable
                if ((currentTime - lastClickTime > 800L || view is Checkable)) {
                    view.setViewTagValue(currentTime)
                    val phoneNo = "+15555550100"
                    val intent = Intent(Intent.ACTION_DIAL, phoneNo.toTelUri())
                    // With permission granted the dialer opens at once. Otherwise
                    // PermissionRequestTask is used when a rationale should be shown, and in every
                    // other case the system is asked directly with request code 0.
                    if (PermissionUtils.hasSelfPermissions(activity, *callPermissions)) {
                        // Start the Intent
                        activity.startActivity(intent)
                    } else {
                        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *callPermissions)) {
                            PermissionRequestTask(activity).requestPermissions()
                        } else {
                            ActivityCompat.requestPermissions(activity, callPermissions, 0)
                        }
                    }
                    // Logged on every accepted tap, whether or not the dialer actually opened.
                    AnalyticsTracker.track(
                        activity,
                        "track_event",
                        mapOf(
                            Pair("event_category", "forgot_pin"),
                            Pair("event_action", "push_button"),
                            Pair("event_label", "contract_ktc")
                        )
                    )
                }
                return true
            }
        }
        return false
    }
}
