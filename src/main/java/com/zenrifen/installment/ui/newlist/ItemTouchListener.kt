/*
 * Turns a row's raw touch events into a click. ACTION_DOWN stores the position, MOVE and UP
 * measure movement against the touch slop, and an UP inside the slop that is neither obscured nor
 * within 800 ms of the last accepted tap calls the adapter's onItemClick. The last accepted time
 * lives in the layout's view tag.
 */
package com.zenrifen.installment.ui.newlist

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import app.model.installment.InstallmentRecordDisplay
import kotlin.jvm.internal.Ref

/**
 * Treats a tap that stays within the touch slop as a click on the record.
 */
class ItemTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val layout: ConstraintLayout,
    private val adapter: InstallmentListAdapter,
    private val record: InstallmentRecordDisplay
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val movedX = Math.abs(event.x - downX.element)
                val movedY = Math.abs(event.y - downY.element)
                // Movement past the slop on either axis ends the gesture with no click; with slop
                // 8, a 12 px drift in x is swallowed.
                if (movedX > touchSlop || movedY > touchSlop) return true
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Obscured taps are not treated as clicks
                    return false
                } else {
                    // Ignore repeated taps within 800 ms of the last accepted one
                    val currentTime = System.currentTimeMillis()
                    // If the last accepted tap was at time T, an UP at T+500 is dropped, while one
                    // at T+900 is accepted and its time stored as the new tag.
                    if (currentTime - layout.getViewTagValue() <= 800L && layout !is Checkable) return true
                    layout.setViewTagValue(currentTime)
                    adapter.onItemClick(record)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val movedX = Math.abs(event.x - downX.element)
                val movedY = Math.abs(event.y - downY.element)
                // The move stays consumed while inside the slop and reports false once the finger
                // leaves it.
                return !(movedX > touchSlop || movedY > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
