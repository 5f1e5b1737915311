/*
 * Turns touches on a text view of the installment screen into a debounced tap that opens a bottom
 * sheet listing the activity's interest rates. ACTION_DOWN stores the start point in the shared
 * refs, ACTION_MOVE and ACTION_UP compare drift with touchSlop, and an UP within the slop, on an
 * unobscured window and more than 800 ms after the last tap stamped on the view, opens the sheet.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.cashwithdrawal.ui.interestrate.InterestRateBottomSheetFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class InterestRateTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: AppCompatTextView,
    val activity: NewCashWithdrawalInstallmentActivity): View.OnTouchListener {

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

                // Example with touchSlop 10: drift (4, 9) keeps true, (0, -11) returns false.
                return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                //Only treat it as a tap if the finger stayed within the touch slop
                if (abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop) {
                    //Ignore taps while the window is obscured
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    //Click view if not double clicking too quick
                    val currentTime = System.currentTimeMillis()
                    val lastTime = this.view.getViewTagValue()
                    // Taps within 800 ms of the previous stamp return true without opening another
                    // sheet; Checkable views are not throttled.
                    if (currentTime - lastTime <= 800L && this.view !is Checkable) return true

                    this.view.setViewTagValue(currentTime)
                    val button = this.view as androidx.appcompat.widget.AppCompatTextView

                    /// Perform

                    with (activity) {
                        // Each accepted tap builds a new fragment and shows it under this fixed
                        // tag through the activity's fragment manager.
                        InterestRateBottomSheetFragment(interestRates).show(supportFragmentManager, "InterestRateBottomSheetFragment.kt")
                    }


                    return true
                }

                return true
            }
            else -> return event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
