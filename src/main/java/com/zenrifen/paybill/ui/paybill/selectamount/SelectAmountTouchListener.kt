/*
 * Turns touches on the confirm button into a confirmed payment amount. A press counts as a tap
 * only when the finger stays within touchSlop of where it went down. The start point is kept in
 * Ref.FloatRef holders written on ACTION_DOWN and read on later events, so a DOWN must come before
 * the distance checks mean anything. A tap that passes the obscured-window check and the 800 ms
 * repeat check publishes the fragment's selectedTab and amount input to the pay bill view model.
 */
package com.zenrifen.paybill.ui.paybill.selectamount

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import app.account.ConfirmedAmount
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class SelectAmountTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val fragment: SelectAmountFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX.element
                val dy = e.y - startY.element
                // Returns true while the finger stays within touchSlop on both axes and false once
                // either axis passes it. For example, with touchSlop 8, a move of dx 5 and dy 9
                // returns false.
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(e.x - startX.element)
                val dy = abs(e.y - startY.element)

                when {
                    // A lift beyond touchSlop on either axis is treated as a drag: the event is
                    // consumed but no amount is confirmed.
                    dx > touchSlop -> {
                        true
                    }
                    dy > touchSlop -> {
                        true
                    }
                    // When another window covers this one, the tap is not acted on, and returning
                    // false leaves the event unconsumed.
                    e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> {
                        false
                    }
                    else -> {
                        val now = System.currentTimeMillis()
                        // Taps less than 800 ms after the time stored in the view tag are dropped
                        // unless the view is Checkable. For example, a tag of 1000 and now of 1700
                        // gives 700, so nothing is sent.
                        if ((now - view.getViewTagValue()) > 800 || view is Checkable) {
                            view.setViewTagValue(now)
                            // Maps the tab, as the tab listener resolved it (for a card without the
                            // minimum tab, position 1 is custom tab 2), to the amount kind: 0 is
                            // full, 1 is min, and any other is normal.
                            val amount = when (fragment.selectedTab) {
                                0 -> "full"
                                1 -> "min"
                                else -> "normal"
                            }
                            fragment.payBillViewModel.amount.value = ConfirmedAmount(type = amount, amount = fragment.binding.amountInput.getAmount())
                        }
                        true
                    }
                }
            }
            // A cancelled gesture is consumed without confirming any amount.
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            else -> false
        }
    }
}
