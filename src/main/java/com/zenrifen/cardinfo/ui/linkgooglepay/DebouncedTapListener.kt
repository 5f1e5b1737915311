package com.zenrifen.cardinfo.ui.linkgooglepay

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * downX and downY are shared references, so the press point survives between events of one
 * gesture.
 */
class DebouncedTapListener(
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
                // Consuming DOWN is needed to receive the later MOVE and UP events.
                return true
            }
            // A cancelled gesture is consumed without firing a tap.
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                return if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Moved beyond the touch slop, not a tap
                    false
                } else {
                    true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Example: with touchSlop 8, a press at (10,10) and a release at (15,19) give dy
                // 9, so it counts as a swipe.
                val dx = e.x - downX.element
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
                // Example: a last tap at 1000 and now at 1700 differ by 700, which is within 800,
                // so the tap is swallowed. At 1801 it passes. Checkable views are never debounced.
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
                activity.trackPushButton()
                return true
            }
            else -> return false
        }
    }
}
