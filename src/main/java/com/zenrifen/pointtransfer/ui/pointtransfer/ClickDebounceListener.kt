/*
 * Touch listener for the receipt's done button that acts as its own click handler. A down stores
 * the touch point in Ref holders shared with the activity. An up within the touch slop on both
 * axes closes the receipt screen through the activity's home navigator. Taps while the window is
 * obscured are rejected. A tap within 800 ms of the last accepted one, whose time is kept in the
 * button's view tag, is swallowed unless the view is Checkable.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ClickDebounceListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: PointTransferReceiptActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                // The move counts as handled only while it stays inside the slop on both axes;
                // once it drifts further, false is returned.
                return dx <= touchSlop && dy <= touchSlop
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                val duration = abs(event.x - downX.element)
                val height = abs(event.y - downY.element)
                // An up outside the slop falls through to the final return true, so a drag is
                // consumed without closing the screen. Example: with a slop of 16, a release 10 px
                // right and 20 px down is ignored.
                if (duration <= touchSlop && height <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }

                    val currentClickTime = System.currentTimeMillis()
                    val previousClickTime = view.getViewTagValue()

                    // Ignore repeated clicks within 800 ms
                    if ((currentClickTime - previousClickTime) <= 800L && view !is Checkable) {
                        return true
                    }
                    // The time is stored only for accepted taps, so a second up arriving before
                    // the activity finishes falls inside the 800 ms window.
                    view.setViewTagValue(currentClickTime)

                    val homeNavigator = activity.homeNavigator
                    homeNavigator.showMessage(activity, true)
                    activity.finish()
                    return true
                }
            }

            else -> {
                return false
            }
        }
        return true
    }
}
