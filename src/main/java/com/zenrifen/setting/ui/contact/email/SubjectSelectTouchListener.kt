/*
 * Turns raw touches on the subject field into a debounced click that opens a bottom-sheet chooser.
 * ACTION_DOWN writes the start point into the shared FloatRef boxes. Move and up events then
 * measure their offset from that point against touchSlop, so a click counts only when the down
 * reached this listener first. The time of the last accepted click is kept in the view's tag.
 */
package com.zenrifen.setting.ui.contact.email

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.widget.input.ContactTextViewInputSelection
import kotlin.jvm.internal.Ref

class SubjectSelectTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ContactTextViewInputSelection,
    private val activity: EmailContactActivity,
) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent,
    ): Boolean { return when (event.action) {
        // Returning true here keeps the rest of the gesture flowing to this listener.
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        // With touchSlop 8, a down at (10, 10) and an up at (15, 20) give deltaY 10, so no click
        // fires.
        MotionEvent.ACTION_UP -> {
            val deltaX = Math.abs(event.x - startX.element)
            val deltaY = Math.abs(event.y - startY.element)

            // A touch that moved beyond the slop is not a click
            if (deltaX > touchSlop || deltaY > touchSlop) {
                return true
            }

            // Ignore taps delivered through an obscuring window
            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                return false
            }

            val viewCurrent = System.currentTimeMillis()
            val lastClick: Long = view.getViewTagValue()
            // If the last click was at 1000 ms, an up at 1700 ms gives delta 700 and is swallowed,
            // while one at 1900 ms passes.
            val delta = viewCurrent - lastClick
            // Swallow repeated clicks within 800 ms
            if (delta <= 800L && view !is Checkable) return true
            // The time is stored only after a click passes, so swallowed taps never extend the
            // window.
            view.setViewTagValue(viewCurrent)

            activity.apply {
                // The chooser lists the activity's subjectItems and hands the pick to a
                // SubjectSelectHandler bound to that activity.
                CommonSelectorBottomSheetFragment(
                    title = getString(R.string.CKTC_21),
                    selectedList = subjectItems,
                    onSelected = SubjectSelectHandler(this),
                ).show(supportFragmentManager, "CommonSelectorBottomSheetFragment.kt")
            }

            true
        }

        MotionEvent.ACTION_MOVE -> {
            val deltaX = Math.abs(event.x - startX.element)
            val deltaY = Math.abs(event.y - startY.element)

            // The move stays consumed while inside the slop and reports false once it drifts past.
            deltaX <= touchSlop && deltaY <= touchSlop
        }

        MotionEvent.ACTION_CANCEL -> true
        else -> false
    } }
}
