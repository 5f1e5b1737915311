/*
 * Recognizes a deliberate tap on a button of BlockCardSuccessActivity, then shows the success
 * message through the activity's successNavigator and finishes the activity. The FloatRefs hold
 * the ACTION_DOWN point for the later MOVE and UP checks against touchSlop. The view's tag stores
 * the last accepted tap time so that quick repeats are ignored.
 */
package com.zenrifen.blockcard.ui.block

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class BlockCardSuccessTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val activity: BlockCardSuccessActivity
) : View.OnTouchListener {

    private val view: View = button

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                // True keeps the gesture alive while movement stays inside touchSlop; false once
                // it strays past it on either axis.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                if (
                    abs(event.x - downX.element) > touchSlop ||
                    abs(event.y - downY.element) > touchSlop
                ) {
                    // The finger travelled past touchSlop, so the release is consumed and no
                    // message is shown.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // When the FLAG_WINDOW_IS_OBSCURED flag is set, another window covered this
                    // one, and false reports the touch as not handled.
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()

                if ((currentTime - lastClickTime <= 800) && view !is Checkable) {
                    return true
                }

                // The time is stored before navigating, so a second tap within 800 ms is dropped
                // even though finish does not close the activity at once.
                view.setViewTagValue(currentTime)

                // Handle ACTION_UP
                val navigator = activity.successNavigator
                navigator.showMessage(activity, true)
                activity.finish()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        return false
    }

}
