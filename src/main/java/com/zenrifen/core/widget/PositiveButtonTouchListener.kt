/*
 * Handles touches on the dialog's positive button as a guarded click. A release counts only if it
 * stays within touchSlop of the press, is not flagged as obscured, and comes more than 800 ms
 * after the last accepted tap. An accepted release dismisses the dialog first and then calls
 * onPositive on the dialog's listener.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class PositiveButtonTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val dialog: CheckBoxDialogFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true for the down event keeps the later move and up events of this gesture
            // coming to the listener.
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - downX.element)
                val deltaY = abs(event.y - downY.element)
                if (deltaX > touchSlop || deltaY > touchSlop) return true

                // FLAG_WINDOW_IS_OBSCURED marks a touch that arrived while another visible window
                // lay over this one; such a release is returned unhandled.
                val isIsolationEventBySystem = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                if (isIsolationEventBySystem) return false

                // Preventing multiple clicks, using threshold of 800 ms
                val currentTime = System.currentTimeMillis()
                val isDuplicate = currentTime - view.getViewTagValue() <= 800 && view !is Checkable
                if (isDuplicate) return true

                view.setViewTagValue(currentTime)
                dialog.dismiss()
                dialog.listener?.onPositive()
            }
            else -> return false
        }
        return true
    }
}
