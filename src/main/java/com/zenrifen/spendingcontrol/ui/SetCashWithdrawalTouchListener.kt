/*
 * Turns a short, stationary tap on a button into a call to submitSpendingControl on the fragment
 * that the activity holds under a fixed tag. ACTION_DOWN stores the start point in FloatRefs owned
 * by the caller, and later events measure against them using touchSlop. A release triggers
 * submission only if it lands within the slop, the window is not flagged as obscured, and either
 * 800 ms have passed since the last handled tap or the button is Checkable.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import base.BaseSpendingFragment as SetSpendingCashWithdrawalFragment
import com.zenrifen.core.extension.viewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SetCashWithdrawalTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val button: Button,
    private val activity: CardSpendingControlDetailsActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point is kept in shared Refs rather than local fields, so it survives
                // until the matching ACTION_UP or ACTION_MOVE.
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)
                // Both axes must stay within touchSlop. With a slop of 8, a release 5 px right and
                // 9 px down is treated as a drag, consumed and ignored.
                if (diffX <= touchSlop && diffY <= touchSlop) {
                    // FLAG_WINDOW_IS_OBSCURED is set when another window covered this one; such a
                    // release returns false and submits nothing.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // This event was safe to act upon
                        val now = System.currentTimeMillis()
                        // viewTagValue holds the time of the last handled tap. For example, after
                        // a tap at 10000 ms, a tap at 10500 ms gives 500, which is not over 800,
                        // so it is dropped; a Checkable button skips this check.
                        if ((now - button.viewTagValue) > 800 || button is Checkable) {
                            button.viewTagValue = now
                            (activity.supportFragmentManager.findFragmentByTag(
                                "SetSpendingCashWithdrawalFragment.kt"
                            ) as? SetSpendingCashWithdrawalFragment)?.submitSpendingControl()
                        }
                        return true
                    } else {
                        // This event was not safe to act upon
                        return false
                    }
                } else
                    return true
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - startX.element
                val diffY = event.y - startY.element
                // Moves keep being consumed only while both offsets stay within touchSlop. With a
                // slop of 8, a 10 px drift returns false.
                return abs(diffX) <= touchSlop && abs(diffY) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> return false
        }
    }
}
