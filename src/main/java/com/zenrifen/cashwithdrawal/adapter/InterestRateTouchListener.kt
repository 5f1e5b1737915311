/*
 * Turns raw touch events on an installment plan row into a debounced tap. ACTION_DOWN stores the
 * start point in the shared FloatRefs. ACTION_MOVE and ACTION_UP measure the displacement from
 * that point against touchSlop. Only an UP within the slop, on a window that is not obscured and
 * outside the 800 ms repeat window, stamps the time on the view tag and calls the holder's
 * onItemClick with the bound item and position.
 */
package com.zenrifen.cashwithdrawal.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import installment.InstallmentPlanItem
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class InterestRateTouchListener @SuppressLint("ClickableViewAccessibility") constructor(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    val view: ConstraintLayout,
    val holder: InterestRateListAdapter.InterestRateListViewHolder,
    val item: InstallmentPlanItem,
    val position: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            // Returning true claims the gesture, so the later MOVE and UP events reach this
            // listener.
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val deltaX = event.x - startX.element
            val deltaY = event.y - startY.element
            // Once the pointer has drifted past touchSlop on either axis, false passes the move to
            // the view's own onTouchEvent.
            if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) false else true
        }
        MotionEvent.ACTION_UP -> {
            val deltaX = event.x - startX.element
            val deltaY = event.y - startY.element
            // With a touchSlop of 8, a DOWN at (10, 10) and an UP at (15, 17) give deltas of 5 and
            // 7, which count as a tap. An UP at (10, 20) gives 10 and is consumed without a click.
            if (abs(deltaX) <= touchSlop && abs(deltaY) <= touchSlop) {
                val eventFlags = event.flags
                // Taps on an obscured window are not handled
                if ((eventFlags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTimeMills = System.currentTimeMillis()
                    // The tag holds the time of the last accepted tap. A tap at 1500 after one at
                    // 1000 gives 500, which is not above 800, so it is consumed without calling
                    // the callback.
                    var preview = view.getViewTagValue()
                    // Ignore repeated clicks within 800 ms unless the view is Checkable
                    if (currentTimeMills - preview > 800 || view is Checkable) {
                        view.setViewTagValue(currentTimeMills)
                        holder.onItemClick(item, position)
                        true
                    } else {
                        true
                    }
                } else false
            } else {
                true
            }
        }
        MotionEvent.ACTION_CANCEL -> true
        else -> false
    }
}
