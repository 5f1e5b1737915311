/*
 * Detects a deliberate single tap on the button and calls activity.proceedToAtmPin(true).
 * ACTION_DOWN records the start point in the shared FloatRef cells, and later move and up events
 * measure against it. On ACTION_UP the tap counts only if it stayed within touchSlop, was not
 * delivered through an obscuring window, and came more than 800 ms after the previous accepted
 * tap, whose time is stored in the button's tag.
 */
package com.zenrifen.activatecard.ui.success

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ActivateCardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: Button,
    private val activity: ActivateCardSuccessActivity
) : View.OnTouchListener {
    private val SINGLE_CLICK_THRESHOLD: Long = 800

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = motionEvent.x
                startY.element = motionEvent.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = motionEvent.x - startX.element
                val deltaY = motionEvent.y - startY.element
                // Example with touchSlop 8: a start at (100, 100) and a move to (106, 109) gives
                // |9| > 8, so this returns false.
                return abs(deltaX) <= touchSlop && abs(deltaY) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                // Both axes are checked separately against touchSlop rather than as a combined
                // distance.
                if (abs(motionEvent.x - startX.element) <= touchSlop &&
                    abs(motionEvent.y - startY.element) <= touchSlop) {

                    // Touches passed through an obscuring window are rejected
                    if (motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = targetView.getViewTagValue()
                        val theLastClickTime = lastClickTime
                        if (currentTime - theLastClickTime > SINGLE_CLICK_THRESHOLD || targetView is Checkable) {
                            // Stores the time before calling the activity, so a repeat tap during
                            // the call is measured from this moment.
                            targetView.setViewTagValue(currentTime)
                            activity.proceedToAtmPin(true)
                        }
                        return true
                    }
                    return false
                }
                // Outside the slop the event is consumed with no action.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
