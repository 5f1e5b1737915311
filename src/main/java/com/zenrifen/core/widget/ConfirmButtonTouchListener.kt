/*
 * Turns raw touches on the confirm button into a single confirm action. The down position is kept
 * in shared FloatRef cells, and a release within touchSlop of it counts as a tap. An accepted tap
 * calls the dialog's listener first and then dismisses the dialog.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.viewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ConfirmButtonTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    button: Button,
    private val dialog: AlertDialogFragment
) : View.OnTouchListener {

    private val button: View = button

    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element

                when {
                    // A release more than touchSlop away on either axis counts as a drag, so the
                    // event is consumed but nothing fires.
                    abs(dx) > touchSlop || abs(dy) > touchSlop -> return true
                    // When the window is obscured, the event is left unconsumed and no confirm
                    // happens.
                    event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> return false
                    else -> {
                        // Example: an accepted tap at 1000 ms stores 1000; a tap at 1500 ms is
                        // ignored because 500 is not above 800, and one at 1900 ms is accepted.
                        val now = System.currentTimeMillis()
                        // Debounce repeated taps; checkable views are never debounced
                        if (now - this@ConfirmButtonTouchListener.button.viewTagValue > 800L || this@ConfirmButtonTouchListener.button is Checkable) {
                            this@ConfirmButtonTouchListener.button.viewTagValue = now
                            dialog.listener?.onConfirm()
                            dialog.dismiss()
                        }
                        return true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Stays true while the finger is within touchSlop and turns false once it has
                // moved past it on either axis.
                return !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
