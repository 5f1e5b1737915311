/*
 * Reacts to raw touches on the receipt's Done button. A press that stays within the touch slop and
 * lands in an unobscured window opens the login screen and finishes the receipt activity. The
 * press must also come more than 800 ms after the last accepted tap. The down position is kept in
 * Ref.FloatRef holders that the activity supplies, and ACTION_DOWN fills them, so later events
 * measure their distance from that point.
 */
package com.zenrifen.topup.ui.receipt

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.Checkable

import com.zenrifen.core.Navigator
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DoneButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: TopUpReceiptActivity,
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                // The move is consumed only while it stays within touchSlop on both axes.
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                // Example: with a slop of 16, lifting 10 px right and 20 px down counts as a drag,
                // so the event is consumed without navigating.
                if (dx > touchSlop || dy > touchSlop) {
                    true
                } else {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        // A tap within 800 ms of the time stored at the last accepted tap is
                        // swallowed, unless the button is Checkable.
                        if (now - this.view.getViewTagValue() > 800 || this.view is Checkable) {
                            this.view.setViewTagValue(now)
                            Navigator.navigateToLogin(activity)
                            activity.finish()
                        }
                        true
                    } else {
                        false
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                true
            }

            else -> false
        }
    }
}
