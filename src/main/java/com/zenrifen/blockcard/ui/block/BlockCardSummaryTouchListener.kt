/*
 * Recognizes a deliberate tap on a button of BlockCardSummaryActivity and passes the activity to
 * its dashboardRouter's closeShare. The down point is kept in the shared FloatRefs between
 * ACTION_DOWN and the later MOVE and UP checks against touchSlop. A time stamp on the view's tag
 * filters out taps that follow too soon.
 */
package com.zenrifen.blockcard.ui.block

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class BlockCardSummaryTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val activity: BlockCardSummaryActivity
) : View.OnTouchListener {

    private val view: View = button

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                // Stays true only while both offsets are within touchSlop.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                if (
                    abs(event.x - downX.element) > touchSlop ||
                    abs(event.y - downY.element) > touchSlop
                ) {
                    // A release past touchSlop counts as a drag; it is consumed and closeShare is
                    // not called.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()

                // With the last tap at 5000 and this one at 5600, the 600 ms gap is within 800, so
                // the tap is swallowed unless the view is Checkable.
                if ((currentTime - lastClickTime <= 800) && view !is Checkable) {
                    return true
                }

                view.setViewTagValue(currentTime)

                // Handle ACTION_UP
                val router = activity.dashboardRouter
                router.closeShare(activity)
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        // Any action not listed, such as a second pointer going down, falls through here and is
        // reported as unhandled.
        return false
    }

}
