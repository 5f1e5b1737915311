/*
 * Turns touches on a view into a single debounced tap that dismisses a TutorialDialogBase. Down
 * coordinates sit in shared Ref.FloatRef holders so they persist across events. A release counts
 * only if it is within touchSlop of the down point on both axes and the window is not obscured. It
 * must also come more than 800 ms after the time last saved on the view by setViewTagValue, unless
 * the view is Checkable.
 */
package com.zenrifen.core.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DismissTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val dialog: TutorialDialogBase<*>
): View.OnTouchListener {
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

                // Example with touchSlop 8: down at (0,0) and up at (5,7) is a tap; up at (0,9) is
                // not, yet both are consumed.
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    val isObscured = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                    if (isObscured) {
                        return@onTouch false
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - view.getViewTagValue() > 800 || view is Checkable) {
                            view.setViewTagValue(currentTimeMillis)
                            dialog.dismiss()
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

                // The move stays consumed while the finger is within the slop; once it goes past,
                // this returns false.
                return@onTouch !(deltaX > touchSlop || deltaY > touchSlop)
            }
        }

        return@onTouch false
    }

}
