/*
 * Turns touches on the receipt screen's done button into a debounced tap that shows a success
 * message through the activity's successNavigator and then finishes
 * NewCashWithdrawalReceiptActivity. The down point is stored in the shared refs, ACTION_MOVE
 * reports false once drift passes touchSlop, and an UP counts only within the slop, on an
 * unobscured window and more than 800 ms after the previous stamp on the view.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ReceiptDoneTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: Button,
    val activity: NewCashWithdrawalReceiptActivity): View.OnTouchListener {

    val view: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX.element
                val moveY = event.y - downY.element

                return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                //Only treat it as a tap if the finger stayed within the touch slop
                if (abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop) {
                    //Ignore taps while the window is obscured
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        // An obscured window returns false and stamps nothing, so the next clean
                        // tap is not throttled.
                        return false
                    }

                    //Click view if not double clicking too quick
                    val currentTime = System.currentTimeMillis()
                    val lastTime = this.view.getViewTagValue()
                    if (currentTime - lastTime <= 800L && this.view !is Checkable) return true

                    this.view.setViewTagValue(currentTime)

                    /// Perform

                    with (activity) {
                        successNavigator.showMessage(this, true)
                        // Runs after showMessage, which receives the activity while it is still
                        // open.
                        finish()
                    }


                    return true
                }

                // An UP past the slop is still consumed but does nothing.
                return true
            }
            else -> return event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
