/*
 * Recognises a single deliberate tap on the button and finishes the physical-card flow through
 * activity.finishFlow(true). Coordinates from ACTION_DOWN go into the caller-owned FloatRef cells,
 * and ACTION_MOVE and ACTION_UP compare against them using touchSlop. A lift counts only if it is
 * inside the slop, the obscured flag is clear, and the gap since the last accepted tap exceeds 800
 * ms. The accepted tap time is stored in the button's tag to enforce that gap.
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

class ActivatePhysicalCardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: Button,
    private val activity: ActivatePhysicalCardSuccessActivity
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
                // True only while the movement stays within touchSlop on both axes.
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
                        // The difference uses wall-clock milliseconds, so the 800 ms window is
                        // measured against the time stored at the previous accepted tap.
                        if (currentTime - theLastClickTime > SINGLE_CLICK_THRESHOLD || targetView is Checkable) {
                            targetView.setViewTagValue(currentTime)
                            activity.finishFlow(true)
                        }
                        return true
                    }
                    // An obscured touch returns false, so the event is left unconsumed.
                    return false
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is consumed and fires nothing.
                return true
            }
        }
        // Any other action, such as a second pointer, is not consumed.
        return false
    }
}
