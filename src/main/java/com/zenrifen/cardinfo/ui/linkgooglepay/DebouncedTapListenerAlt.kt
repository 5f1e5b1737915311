package com.zenrifen.cardinfo.ui.linkgooglepay

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Press coordinates live in shared Ref holders, so the DOWN values are still there at MOVE and UP.
 */
class DebouncedTapListenerAlt(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val activity: LinkGooglePayActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Save press coordinates
                downX.element = e.x
                downY.element = e.y
                // Returning true on DOWN keeps this listener receiving the rest of the gesture.
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                // Returning false past the slop hands the move on to the view's own handling.
                return if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Moved beyond the touch slop, not a tap
                    false
                } else true
            }
            MotionEvent.ACTION_UP -> {
                val dx = e.x - downX.element
                // Example: with touchSlop 10, a press at (0,0) and a release at (-12,3) give |dx|
                // 12, which exceeds 10, so no tap fires.
                val dy = e.y - downY.element

                // Check whether this is a tap or a swipe
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Don't process swipes
                    return true
                }
                // Check whether the window is obscured (bit 0 is set)
                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Ignore touches on an obscured window
                    return false
                }
                // Create a debounce for 800 millis.
                val now = System.currentTimeMillis()
                // The tag holds the last accepted tap time. Example: 5000 then 5800 differ by
                // exactly 800 and are still swallowed, while 5801 is accepted. Checkable views
                // skip this check.
                val lastTapTime = view.getViewTagValue()

                // If not enough time has passed, just consume touch event so
                // that it won't be passed down
                // to views underneath.
                if (now - lastTapTime <= 800 && view !is Checkable) {
                    return true
                }

                // Otherwise, record the tap time and handle the tap
                view.setViewTagValue(now)
                // Request the wallet OPC for the current reference pin token
                activity.viewModel.fetchWalletOpc(activity.refPinToken)
                // Tracking runs only for accepted taps, after the request has started.
                activity.trackPushButton()
                return true
            }
            else -> return false
        }
    }
}
