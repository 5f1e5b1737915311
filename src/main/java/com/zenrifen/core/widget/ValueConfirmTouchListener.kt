/*
 * Turns touches on the number picker's confirm text into a debounced confirmation that reports the
 * picker's value and dismisses the sheet. ACTION_DOWN saves the start point in the FloatRef
 * holders, and ACTION_MOVE stays consumed only within the touch slop. ACTION_UP acts only when the
 * release is inside the slop, the window is not flagged obscured, and the 800 ms window has
 * passed.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class ValueConfirmTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    textView: TextView,
    private val dialog: NumberPickerBottomSheet
) : View.OnTouchListener {
    private val view: View = textView

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(event.x - startX.element)
                val dy = Math.abs(event.y - startY.element)
                if (dx > touchSlop || dy > touchSlop) return true
                val flags = event.flags
                val isEmulated = (flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                // Obscured releases return false and leave the stored tap time unchanged.
                if (isEmulated) return false
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated taps within 800 milliseconds
                if (currentTimeMillis - view.getViewTagValue() <= 800L
                    && view !is Checkable
                ) {
                    return true
                }

                view.setViewTagValue(currentTimeMillis)
                val textView = view as TextView
                // The callback runs before dismiss and gets the picker's index, not its label, for
                // example 2 when the third name is selected.
                dialog.onValueSelected?.invoke(dialog.binding.picker.value)
                dialog.dismiss()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                val absDx = if (dx > 0f) dx else -dx
                val absDy = if (dy > 0f) dy else -dy
                val inside = absDx <= touchSlop && absDy <= touchSlop
                return inside
            }

            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
