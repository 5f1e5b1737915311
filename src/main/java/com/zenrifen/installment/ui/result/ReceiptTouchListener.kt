/*
 * Turns touches on the receipt's done button into one debounced action. A tap that stays within
 * the touch slop, arrives on an unobscured window and comes more than 800 ms after the last
 * accepted tap shows a navigator message and finishes the activity. Down coordinates live in
 * FloatRef holders supplied by the caller. The last accepted time is stored on the view through
 * the tag helpers.
 */
package com.zenrifen.installment.ui.result

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class ReceiptTouchListener(val downX: FloatRef, val downY: FloatRef, val touchSlop: Int, button: Button, val activity: NewInstallmentReceiptActivity): OnTouchListener {

    val view: View = button

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Return true so ACTION_UP will be dispatched
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // If user moved beyond touchSlop, let parent handle (pass through)
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                // A move beyond the slop on either axis returns false, and within it the event
                // stays consumed. For example, with a slop of 8, dx 5 and dy 9 give false.
                return !(dx > touchSlop || dy > touchSlop)
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Check for movement threshold (touchSlop)
                val upX = event.x
                val upY = event.y
                val dx = abs(upX - downX.element)
                val dy = abs(upY - downY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    // Only perform click when it's safe (not potentially obscured)
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val nowTime = System.currentTimeMillis()
                        // The time is read from view, the button given at construction, rather
                        // than from v.
                        val lastTouchTime = view.getViewTagValue()

                        // Ignore repeated taps within 800 ms
                        if (nowTime - lastTouchTime > 800 || view is Checkable) {
                            // A Checkable view skips the gap check. For example, last 1000 and now
                            // 1700 differ by 700, so the tap is ignored yet still consumed. The
                            // new time is stored before navigating.
                            view.setViewTagValue(nowTime)

                            activity.navigator.showMessage(activity, isFlag = true)
                            activity.finish()
                        }
                        return true
                    }
                    // An obscured tap within the slop returns false and triggers nothing.
                    return false
                }
                // movement beyond slop -> return true to avoid accidental click
                return true
            }
            else -> return false
        }
    }

}
