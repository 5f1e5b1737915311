/*
 * Handles touches on the points receipt button. DOWN stores the press point, and MOVE and UP
 * compare the distance from it with touchSlop on each axis. An unobscured lift within the slop
 * shares text through the activity's dashboardRouter, at most once per 800 ms for non-checkable
 * views, with the last share time kept through the view tag extensions.
 */
package com.zenrifen.qrpay.ui.receipt

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class PointsReceiptTapListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val activity: QrPointsAndCreditsReceiptActivity
) : View.OnTouchListener {
    private val view: View = button

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = motionEvent.x
                downY.element = motionEvent.y
                true
            }
            MotionEvent.ACTION_UP -> {
                // The deltas are only meaningful once ACTION_DOWN has filled downX and downY.
                val deltaX = Math.abs(motionEvent.x - downX.element)
                val deltaY = Math.abs(motionEvent.y - downY.element)
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    // Touches delivered while another window covers this one are rejected
                    if ((motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        // Repeated taps within 800 ms are ignored unless the view is checkable
                        if (currentTime - view.getViewTagValue() > 800L || view is Checkable) {
                            view.setViewTagValue(currentTime)
                            activity.dashboardRouter.shareText(activity, null)
                        }
                        true
                    } else false
                } else true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(motionEvent.x - downX.element)
                val deltaY = Math.abs(motionEvent.y - downY.element)
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    false
                } else true
            }
            else -> MotionEvent.ACTION_CANCEL == motionEvent.action
        }
    }
}
