/*
 * Turns raw touches on a button into a single debounced tap that dismisses an ErrorBottomSheet and
 * then runs its positiveListener. Down coordinates live in shared Ref.FloatRef holders so they
 * persist from ACTION_DOWN to later events. A release counts only if the finger stayed within
 * touchSlop on both axes and the window is not obscured. It also needs more than 800 ms since the
 * time last saved on the view by setViewTagValue.
 */
package com.zenrifen.core.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val dialog: ErrorBottomSheet
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return@onTouch true
            }

            MotionEvent.ACTION_CANCEL -> {
                return@onTouch true
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y

                val deltaX: Float = abs(downX.element - upX)
                val deltaY: Float = abs(downY.element - upY)

                // Example with touchSlop 8: down at (10,10) and up at (15,20) gives deltaY 10, so
                // it is no tap, yet the event is still consumed below.
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    val isObscured = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                    if (isObscured) {
                        return@onTouch false
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        // A tap at 1000 ms is accepted; the next at 1500 ms is ignored because 500
                        // is not over 800. Checkable views skip this check.
                        if (currentTimeMillis - view.getViewTagValue() > 800 || view is Checkable) {
                            view.setViewTagValue(currentTimeMillis)
                            dialog.run {
                                dismiss()
                                positiveListener?.invoke()
                            }
                            return@onTouch true
                        }
                    }
                }
                return@onTouch true
            }

            MotionEvent.ACTION_MOVE -> {
                val upX = event.x
                val upY = event.y

                val deltaX: Float = abs(downX.element - upX)
                val deltaY: Float = abs(downY.element - upY)

                return@onTouch !(deltaX > touchSlop || deltaY > touchSlop)
            }
        }

        return@onTouch false
    }
}
