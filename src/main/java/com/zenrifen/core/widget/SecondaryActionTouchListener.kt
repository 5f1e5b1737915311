/*
 * Turns touches on a dialog button into a debounced negative action for CustomDialog, following
 * the same gesture rules as PrimaryActionTouchListener. The start point from ACTION_DOWN is held
 * in the FloatRef holders passed in and compared against the touch slop on ACTION_MOVE and
 * ACTION_UP.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class SecondaryActionTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val dialog: CustomDialog,
    private val callbacks: CustomDialog.Config
) : View.OnTouchListener {
    private val view: View = button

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
                // Moving past the slop on either axis turns the release into a consumed no-op.
                if (dx > touchSlop || dy > touchSlop) return true
                val flags = event.flags
                val isEmulated = (flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                // Obscured releases return false without updating the debounce stamp.
                if (isEmulated) return false
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated taps within 800 milliseconds
                if (currentTimeMillis - view.getViewTagValue() <= 800L
                    && view !is Checkable
                ) {
                    return true
                }

                view.setViewTagValue(currentTimeMillis)
                view as Button
                // The order is dismiss, then the optional negativeListener, then
                // callbacks.onNegativeClicked; the tag is already stamped, so a repeat tap within
                // 800 ms is ignored.
                dialog.dismiss()
                this.dialog.negativeListener?.invoke()
                callbacks.onNegativeClicked()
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
