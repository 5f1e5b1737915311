/*
 * Turns a tap on the change-PIN layout into a launch of the PIN check screen with request code
 * 1200, while ignoring drags and repeated taps. ACTION_DOWN records the start point, and later
 * events compare against it using touchSlop. A tap counts only if the finger lifts within
 * touchSlop of the start on both axes and the window is not obscured. It must also come at least
 * 800 ms after the last accepted tap, whose time is stored in the view's tag.
 */
package com.zenrifen.personalinfo.ui.onboard

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.math.abs

class ChangePinTouchListener(
    val view: ConstraintLayout,
    val activity: OnboardChangePinActivity,
    val touchSlop: Int
): View.OnTouchListener {
    /**
     * These are set on each ACTION_DOWN and read by MOVE and UP, so they always refer to the
     * current gesture's start.
     */
    var downX = 0f
    var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX
                val diffY = event.y - downY

                // Once the finger drifts past touchSlop on either axis, the move is not consumed
                // here and goes on to the view's own touch handling.
                if (abs(diffX) > touchSlop ||
                    abs(diffY) > touchSlop
                ) {
                    return false
                } else {
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.x - downX)
                val diffY = abs(event.y - downY)
                // A release past touchSlop is consumed without a launch. For example, 30 px right
                // with touchSlop 24 gives 30 > 24.
                return if (diffX > touchSlop || diffY > touchSlop) {
                    true
                } else {
                    // Touches that arrive while another window covers this one are not consumed
                    // and open nothing.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentClickTime = System.currentTimeMillis()
                        val viewTagValue = getViewTagValue(this.view)
                        // The tag holds the time of the last accepted tap. Taps at 10,000 and
                        // 10,500 ms give 500, so the second is dropped.
                        val elapsedTime = currentClickTime.minus(viewTagValue)
                        // Ignore repeated clicks within 800 ms
                        if (elapsedTime <= 800 && this.view !is Checkable) {
                            true
                        } else {
                            // Storing the time first makes the 800 ms window start from this tap.
                            // A Checkable view never hits the limit.
                            setViewTagValue(this.view, currentClickTime)
                            // The PIN check that hands the old PIN back as EXTRA_OLD_PIN
                            this.activity.startActivityForResult(
                                this.activity.intentFactory.buildSettingsIntent(this.activity),
                                1200
                            )

                            true
                        }

                    } else {
                        return false
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        return false
    }
}
