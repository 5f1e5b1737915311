/*
 * Turns raw touches on the target view into at most one register action per clean tap. ACTION_DOWN
 * stores the start point in the shared float refs, and MOVE and UP measure against it using the
 * slop, so DOWN must come before UP. The last accepted click time is kept in the target view's
 * tag, so it belongs to the view rather than to this listener.
 */
package com.zenrifen.onboard.ui.splash

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showWifiError
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Handles the register button: ignores touches that moved past the slop or came through an
// obscured window, and debounces repeated clicks within 800 ms.
class ClickGuardTouchListener(
    val xRef: Ref.FloatRef,
    val yRef: Ref.FloatRef,
    val touchSlop: Int,
    val target: View,
    val activity: EntryActivity
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                xRef.element = event.x
                yRef.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // Returns false once either axis moves beyond the slop, so later moves are not
                // consumed.
                abs(event.x - xRef.element) <= touchSlop
                        && abs(event.y - yRef.element) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                // Example: slop 8, down at (10,10) and up at (15,20) gives dy 10 > 8, so the tap
                // is swallowed with no action.
                val isMoved = (abs(event.x - xRef.element) > touchSlop) || (abs(event.y - yRef.element) > touchSlop)
                if (isMoved) true
                else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) false
                else {
                    val currentClickTime = System.currentTimeMillis()
                    val lastClickTime = target.getViewTagValue()
                    // Example: last click at 1000 and now 1700 gives a gap of 700 ≤ 800, so the
                    // tap is dropped; Checkable targets skip this debounce.
                    if (currentClickTime - lastClickTime <= 800L && target !is Checkable) true
                    else {
                        // The new time is saved before acting, so the next tap measures its gap
                        // from this one.
                        target.setViewTagValue(currentClickTime)
                        (target as AppCompatButton).apply {
                            if (!activity.isWifiConnected()) {
                                activity.navigateToRegistration()
                            } else {
                                activity.showWifiError()
                            }
                            // Tracking runs on both branches.
                            activity.trackingRegisterButton()
                        }
                        true
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> true

            else -> false

        }
    }

}
