/*
 * Turns a tap on a button into a single call to activity.proceedToAtmPin(false). startX and startY
 * are shared Ref.FloatRef cells written on ACTION_DOWN and read on ACTION_MOVE and ACTION_UP, so
 * each gesture must start with a down event. The action runs only when the finger lifts within
 * touchSlop of where it went down, the event is not flagged as obscured, and more than 800 ms have
 * passed since the last accepted tap. That last-tap time is kept in the button's tag through
 * setViewTagValue and getViewTagValue.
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

class ActivateCardSecondaryTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: Button,
    private val activity: ActivateCardSuccessActivity
) : View.OnTouchListener {
    /**
     * Minimum gap in milliseconds between two accepted taps, compared against
     * System.currentTimeMillis differences.
     */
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
                // Returns false once the finger drifts past touchSlop on either axis, so that move
                // event is not consumed.
                return abs(deltaX) <= touchSlop && abs(deltaY) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                if (abs(motionEvent.x - startX.element) <= touchSlop &&
                    abs(motionEvent.y - startY.element) <= touchSlop) {

                    // Touches passed through an obscuring window are rejected
                    if (motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = targetView.getViewTagValue()
                        val theLastClickTime = lastClickTime
                        // Example: if the last accepted tap was 500 ms ago, 500 > 800 is false, so
                        // nothing happens, yet the event is still consumed below. A Checkable
                        // target skips the interval check.
                        if (currentTime - theLastClickTime > SINGLE_CLICK_THRESHOLD || targetView is Checkable) {
                            targetView.setViewTagValue(currentTime)
                            activity.proceedToAtmPin(false)
                        }
                        return true
                    }
                    return false
                }
                // A lift outside the slop still consumes the event but triggers nothing.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
