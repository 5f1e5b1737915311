/*
 * Detects taps on saved-account rows. The start point recorded on ACTION_DOWN is compared with
 * later MOVE and UP positions against touchSlop. An UP within the slop, on an unobscured window
 * and more than 800 ms after the last accepted tap stored in the view tag, records the new time
 * and calls holder.onClickItem with the bound account.
 */
package com.zenrifen.cashwithdrawal.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SaveAccountTouchListener @SuppressLint("ClickableViewAccessibility") constructor(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    val view: ConstraintLayout,
    val holder: SaveAccountListAdapter.SaveAccountListViewHolder,
    val item: AccountDisplayModel
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        MotionEvent.ACTION_MOVE -> {
            val deltaX = event.x - startX.element
            val deltaY = event.y - startY.element
            // True while the pointer stays within touchSlop on both axes. With a slop of 8, a move
            // of (3, 9) returns false and leaves the event to the view.
            !(abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)
        }

        MotionEvent.ACTION_UP -> {
            val deltaX = event.x - startX.element
            val deltaY = event.y - startY.element
            if (abs(deltaX) <= touchSlop && abs(deltaY) <= touchSlop) {
                val eventFlags = event.flags
                // Taps on an obscured window are not handled
                if ((eventFlags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTimeMills = System.currentTimeMillis()
                    val preview = view.getViewTagValue()
                    // Ignore repeated clicks within 800 ms unless the view is Checkable
                    if (currentTimeMills - preview > 800 || view is Checkable) {
                        // Only accepted taps update the stored time, so the 800 ms window is
                        // always measured from the last tap that reached the callback.
                        view.setViewTagValue(currentTimeMills)
                        holder.onClickItem(item)
                        true
                    } else {
                        true
                    }
                } else {
                    // False on an obscured window leaves the UP event to the view's own handling,
                    // and onClickItem is not called.
                    false
                }
            } else {
                // An UP beyond touchSlop is still consumed, but onClickItem is not called.
                true
            }
        }

        // CANCEL is consumed without resetting the start point, which the next ACTION_DOWN
        // overwrites.
        MotionEvent.ACTION_CANCEL -> true
        else -> false
    }
}
