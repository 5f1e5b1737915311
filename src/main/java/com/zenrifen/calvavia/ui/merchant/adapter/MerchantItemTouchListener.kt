/*
 * Turns a tap on a merchant row into a call to the row holder's click callback, filtering out
 * drags, obscured-window touches and quick repeats. ACTION_DOWN stores the touch point in the
 * FloatRefs handed in by the adapter. MOVE and UP compare the current point against that stored
 * point using the touch slop. On UP, the time of the last accepted click is kept in the view's tag
 * so that repeats can be debounced.
 */
package com.zenrifen.calvavia.ui.merchant.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.merchant.MerchantDisplay

class MerchantItemTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    layout: ConstraintLayout,
    private val holder: MerchantListAdapter.MerchantViewHolder,
    private val merchant: MerchantDisplay,
) : View.OnTouchListener {

    private val view: View = layout

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Consuming DOWN is what makes this listener receive the rest of the gesture.
                startX.element = event.x; startY.element = event.y; return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps consuming while the finger stays within the slop on both axes. For
                // example, with slop 8 and a start x of 100, a move to x 109 gives 9 > 8, so it
                // returns false.
                return !(abs(event.x - startX.element) > touchSlop ||
                        abs(event.y - startY.element) > touchSlop)
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                // A release beyond the slop counts as a drag: the event is consumed but no click
                // fires.
                if (abs(event.x - startX.element) > touchSlop ||
                    abs(event.y - startY.element) > touchSlop) return true
                // Touches that arrive while another window covers this one are not consumed and
                // never click.
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                // Ignore repeated clicks within 800 ms, except on checkable views
                val currentClickTime = System.currentTimeMillis()
                // Compares against the time saved by setViewTagValue below. For example, last 1000
                // and now 1700 gives 700 ≤ 800, so the tap is swallowed.
                if (currentClickTime - view.getViewTagValue() <= 800 && view !is Checkable) {
                    return true
                }
                // The time is saved before the callback runs, so a tap during the callback is
                // debounced too.
                view.setViewTagValue(currentClickTime)
                holder.onClickMerchant(merchant)
            }
            else -> return false
        }

        // Reached only when ACTION_UP passes every check above.
        return true
    }
}
