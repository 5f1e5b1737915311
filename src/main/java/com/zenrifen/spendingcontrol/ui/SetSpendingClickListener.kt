/*
 * Turns a guarded tap on a button into a call to submitSpendingControl on the fragment registered
 * under the tag "SetSpendingFragment.kt". DOWN records the start point, and MOVE and UP measure
 * drift from it against touchSlop. An UP is accepted only if it stays within the slop, is not
 * flagged as obscured and passes the 800 ms repeat check. The fragment is looked up in the
 * activity's fragment manager at tap time.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import base.BaseSpendingFragment as SetSpendingCashWithdrawalFragment

/**
 * activity supplies the fragment manager that the fragment is looked up in.
 */
class SetSpendingClickListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    button: Button,
    val activity: CardSpendingControlDetailsActivity
) : View.OnTouchListener {

    val view: View = button

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                // The start point kept here is what the later MOVE and UP checks measure against.
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                return abs(dx) <= touchSlop
                    && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {

                val isClickCandidate =
                    abs(event.x - startX.element) <= touchSlop &&
                            abs(event.y - startY.element) <= touchSlop

                // A drag that ended beyond the slop is consumed without submitting.
                if (!isClickCandidate) {
                    return true
                }

                // A touch through an obscured window is returned unhandled.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()
                // Ignore repeated clicks within 800 ms, except for checkable views
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    // The timestamp is recorded before the lookup, so a tap within the next 800 ms
                    // is ignored even when no fragment is found.
                    view.setViewTagValue(currentTime)
                    val button = view as Button

                    val frag = activity.supportFragmentManager
                        .findFragmentByTag("SetSpendingFragment.kt")

                    (frag as? SetSpendingCashWithdrawalFragment)?.submitSpendingControl()
                    return true
                } else {
                    return true
                }
            }

            // Cancel is consumed with no action.
            MotionEvent.ACTION_CANCEL -> { return true }
        }
        return false
    }
}
