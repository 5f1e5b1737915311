/*
 * Detects a tap on the chat row and routes it to the contact screen. The down position goes into
 * shared FloatRef boxes, and the up is then checked in this order: slop, obscured window, then an
 * 800 ms debounce stored in the layout's tag. Only a tap that passes all three dispatches the chat
 * action and records a contact event.
 */
package com.zenrifen.setting.ui.contact.main

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ChatTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val layout: ConstraintLayout,
    private val activity: MainContactActivity,
) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent,
    ): Boolean { return when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        // The up must follow a down on this listener, since the deltas use the stored start point.
        MotionEvent.ACTION_UP -> {
            val deltaX = abs(event.x - startX.element)
            val deltaY = abs(event.y - startY.element)

            // A touch that moved beyond the slop is not a click
            if (deltaX > touchSlop || deltaY > touchSlop) {
                return true
            }

            // Ignore taps delivered through an obscuring window
            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                // Returning false leaves the event unconsumed for other handlers.
                return false
            }

            val clickTime = System.currentTimeMillis()
            // The previous accepted click time is read back from the layout's tag.
            val lastClick: Long = layout.getViewTagValue()
            val delta = clickTime - lastClick
            // Swallow repeated clicks within 800 ms
            if (delta <= 800L && layout !is Checkable) return true
            layout.setViewTagValue(clickTime)

            activity.apply {
                // The view model gets the chat action string, and the analytics label is passed
                // separately.
                viewModel.dispatchViewAction("VIEW_CONTACT_CHAT")
                trackContactEvent("facebook")
            }

            true
        }

        MotionEvent.ACTION_MOVE -> {
            val deltaX = abs(event.x - startX.element)
            val deltaY = abs(event.y - startY.element)

            // With slop 8, a move of (3, 9) returns false because deltaY exceeds the slop.
            deltaX <= touchSlop && deltaY <= touchSlop
        }

        MotionEvent.ACTION_CANCEL -> true
        else -> false
    } }
}
