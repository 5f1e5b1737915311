/*
 * Turns touches on a button into debounced taps that ask the success activity's navigator to show
 * its message. ACTION_DOWN stores the start point in the shared FloatRef holders, and MOVE and UP
 * measure the finger's drift from that point against touchSlop on each axis. The action fires only
 * on an UP that stays within slop, on a window that is not obscured, and outside the 800 ms repeat
 * window.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ApplyCardSuccessTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: Button,
    val activity: ApplyCardSuccessActivity,
) : View.OnTouchListener {

    /**
     * This is the button given at construction, not the onTouch parameter, and it carries the
     * debounce timestamp through the tag helpers.
     */
    val view: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Must return true to get MOVE, UP, CANCEL motion events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val isInsideView =
                    abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop
                return isInsideView
            }

            MotionEvent.ACTION_UP -> {
                // Each axis is checked on its own, and a distance equal to touchSlop still counts
                // as inside. With slop 8, down at (10,10) and up at (15,20) gives dy 10, so no tap
                // fires, yet the UP is still consumed.
                val isInsideView =
                    abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop

                if (isInsideView) {
                    // Touches on an obscured window are ignored.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    // Drops repeated clicks within 800 ms, except on checkable views.
                    if (currentTimeMillis - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                        return true
                    }
                    this.view.setViewTagValue(currentTimeMillis)
                    // The timestamp is stored before the navigator is called, so a tap arriving
                    // during the call is already debounced.
                    activity.successNavigator.showMessage(activity, isFlag = false)
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
