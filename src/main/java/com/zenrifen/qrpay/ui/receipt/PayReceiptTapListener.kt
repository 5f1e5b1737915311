/*
 * Turns raw touches on a receipt button into a debounced tap that asks the activity's
 * dashboardRouter to share text. ACTION_DOWN records the press point in two FloatRef holders, and
 * ACTION_MOVE and ACTION_UP measure the distance from that point on each axis against touchSlop.
 * An UP that stays inside the slop and comes from an unobscured window counts as a tap. The time
 * of the last accepted tap is written with setViewTagValue and read back with getViewTagValue.
 */
package com.zenrifen.qrpay.ui.receipt

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class PayReceiptTapListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val activity: QrPayReceiptActivity
) : View.OnTouchListener {
    private val view: View = button

    /**
     * Returning false lets the event go on to the view's own onTouchEvent. Returning true consumes
     * it here.
     */
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            // The press point is kept for the later up and move checks.
            MotionEvent.ACTION_DOWN -> {
                downX.element = motionEvent.x
                downY.element = motionEvent.y
                true
            }
            MotionEvent.ACTION_UP -> {
                val absoluteDeltaX = Math.abs(motionEvent.x - downX.element)
                val absoluteDeltaY = Math.abs(motionEvent.y - downY.element)
                // For example, with touchSlop 8 a lift 5 px across and 9 px down is a drag. It is
                // consumed without sharing.
                if (absoluteDeltaX <= touchSlop && absoluteDeltaY <= touchSlop) {
                    // Touches delivered while another window covers this one are rejected
                    val isWindowObscured =
                        (motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                    if (!isWindowObscured) {
                        val currentTime = System.currentTimeMillis()
                        val lastEventTime = view.getViewTagValue()
                        // Repeated taps within 800 ms are ignored unless the view is checkable
                        if (currentTime - lastEventTime > 800L || view is Checkable) {
                            // The time is stored only when a share fires, so the 800 ms window
                            // counts from the last accepted tap.
                            view.setViewTagValue(currentTime)
                            activity.dashboardRouter.shareText(activity, null)
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            // Once past touchSlop on either axis, the event is no longer consumed.
            MotionEvent.ACTION_MOVE -> {
                val absoluteDeltaX = Math.abs(motionEvent.x - downX.element)
                val absoluteDeltaY = Math.abs(motionEvent.y - downY.element)
                if (absoluteDeltaX > touchSlop || absoluteDeltaY > touchSlop) {
                    false
                } else {
                    true
                }
            }
            else -> {
                MotionEvent.ACTION_CANCEL == motionEvent.action
            }
        }
    }
}
