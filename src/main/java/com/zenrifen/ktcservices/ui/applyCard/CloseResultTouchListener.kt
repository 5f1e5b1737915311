/*
 * Turns touches on a button into a debounced close of the details activity with result code 1002.
 * DOWN stores the start point in the shared FloatRef holders, and MOVE and UP test the drift on
 * each axis against touchSlop. The close happens only on an UP within slop, on a window that is
 * not obscured, and past the 800 ms repeat window.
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

class CloseResultTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: Button,
    val activity: ApplyCardDetailsActivity,
) : View.OnTouchListener {

    /**
     * The button's tag, not the touched view's, keeps the last accepted tap time.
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
                val isInsideView =
                    abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop

                if (isInsideView) {
                    // Touches on an obscured window are ignored.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        // Returning false here leaves this UP unconsumed.
                        return false
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    // Drops repeated clicks within 800 ms, except on checkable views.
                    if (currentTimeMillis - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                        // Taps inside the window are swallowed: returning true consumes the event
                        // without closing.
                        return true
                    }
                    this.view.setViewTagValue(currentTimeMillis)
                    // The result is set before finish so that the caller receives 1002 when this
                    // activity ends.
                    activity.setResult(1002)
                    activity.finish()
                }

                // An UP that drifted beyond slop is also consumed, with no action.
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
