/*
 * Turns touches on the details screen's back image into a debounced call to the activity's
 * onBackPressed. DOWN records the start point in the shared FloatRef holders, and MOVE and UP
 * compare the drift on each axis with touchSlop. A back press happens only on an UP within slop,
 * on a window that is not obscured, and more than 800 ms after the last accepted tap.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class BackButtonTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: AppCompatImageView,
    val activity: ApplyCardDetailsActivity,
) : View.OnTouchListener {

    /**
     * The debounce timestamp lives on this stored image view, not on the view passed to onTouch.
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
                // Returns false once the finger drifts past slop on either axis. The check always
                // measures from the original down point.
                return isInsideView
            }

            MotionEvent.ACTION_UP -> {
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
                        // A dropped tap leaves the old timestamp in place, so the window counts
                        // from the last accepted tap. After an accepted tap at 1000 ms, a tap at
                        // 1700 is dropped and one at 1850 goes through.
                        return true
                    }
                    this.view.setViewTagValue(currentTimeMillis)
                    activity.onBackPressed()
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        // Other actions, such as extra pointers, are left unconsumed.
        return false
    }
}
