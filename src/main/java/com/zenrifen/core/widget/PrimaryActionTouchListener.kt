/*
 * Turns touches on a dialog button into a debounced positive action for CustomDialog. ACTION_DOWN
 * records the start point in the FloatRef holders passed in. ACTION_MOVE stays consumed only
 * inside the touch slop, and ACTION_UP fires only when the finger moved no more than the slop on
 * either axis, the window is not flagged obscured, and the debounce allows it. An accepted tap
 * dismisses the dialog, then calls positiveListener if it is set, and finally calls
 * callbacks.onPositiveClicked.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class PrimaryActionTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val dialog: CustomDialog,
    private val callbacks: CustomDialog.Config
) : View.OnTouchListener {
    private val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val xDiff = abs(event.x - startX.element)
                val yDiff = abs(event.y - startY.element)
                // Handle click if movement is within the touch slop
                if (xDiff <= touchSlop && yDiff <= touchSlop) {
                    // block apps like Tapjack app
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Only accepted taps stamp the tag. If a tap is accepted at 1000 ms, a tap
                        // at 1700 ms gives 700 and is ignored, while one at 1801 ms gives 801 and
                        // fires.
                        val timeDiff = currentTimeMillis - view.getViewTagValue()
                        // Check if click is within the minimum delay (debounce), ignore multiple taps within 800 milliseconds
                        if (timeDiff > 800L || view is Checkable) {
                            view.setViewTagValue(currentTimeMillis)
                            view as Button
                            dialog.dismiss()
                            dialog.positiveListener?.invoke()
                            callbacks.onPositiveClicked()
                        }
                        return true
                    } else {
                        return false
                    }
                }
                // A release beyond the slop, for example 9 px with touchSlop 8, is still consumed
                // but triggers nothing.
                return true
            }
            // Consumed only while the pointer stays within the touch slop
            MotionEvent.ACTION_MOVE -> {
                return abs(event.x - startX.element) <= touchSlop && abs(event.y - startY.element) <= touchSlop
            }
            // Return true to prevent further processing
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
