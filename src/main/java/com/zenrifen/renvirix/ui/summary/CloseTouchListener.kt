/*
 * Touch listener that turns a short tap into closing the summary activity with RESULT_OK.
 * ACTION_DOWN stores the start point in the shared FloatRefs. MOVE and UP compare each new point
 * with that start using touchSlop. An UP within slop on both axes counts as a tap, subject to the
 * obscured-window check and an 800 ms debounce kept in the button's view tag.
 */
package com.zenrifen.renvirix.ui.summary

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class CloseTouchListener constructor(
    startX: Ref.FloatRef,
    startY: Ref.FloatRef,
    touchSlop: Int,
    button: AppCompatButton,
    private val activity: RenviRixSummaryActivity
) :
    View.OnTouchListener {

    /**
     * The start point lives in FloatRefs passed in, so whoever created them sees every update made
     * here.
     */
    private val startX: Ref.FloatRef = startX
    private val startY: Ref.FloatRef = startY
    private val touchSlop: Int = touchSlop
    private val button: View = button

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            // A release farther than touchSlop on either axis is a drag and is consumed without
            // closing. With touchSlop 8, down at (100,100) and up at (105,109), dy is 9 > 8, so
            // nothing happens.
            MotionEvent.ACTION_UP -> if (abs(event.x - startX.element) > touchSlop.toFloat() ||
                abs(event.y - startY.element) > touchSlop.toFloat()
            ) {
                return true
            } else {
                // Touches delivered while the window is obscured are left unconsumed.
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                val currentClickTime = System.currentTimeMillis()
                // clicks within 800 ms of the last one are ignored unless the view is checkable
                if (currentClickTime - getViewTagValue(button) > 800L || button is Checkable) {
                    // The timestamp is stored on the constructor's button, not on the touched view
                    // passed to onTouch.
                    setViewTagValue(button, currentClickTime)

                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Stays true while the finger is within slop on both axes and turns false once
                // either axis goes past it.
                return !(abs(event.x - startX.element) > touchSlop.toFloat() ||
                        abs(event.y - startY.element) > touchSlop.toFloat())
            }
            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
