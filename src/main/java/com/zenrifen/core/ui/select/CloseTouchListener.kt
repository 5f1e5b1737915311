/*
 * Turns a tap on the sheet's close icon into dismissing the sheet. ACTION_DOWN stores the press
 * point in the shared FloatRef holders. ACTION_UP dismisses only when all of these hold: the
 * finger stayed within touchSlop on both axes, the window was not obscured, and the time stored
 * with setViewTagValue is more than DELAY ms old. ACTION_MOVE reports whether the finger is still
 * inside the slop.
 */
package com.zenrifen.core.ui.select

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

private const val DELAY = 800L

class CloseTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val fragment: SelectCardBottomSheetFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }

            MotionEvent.ACTION_CANCEL -> true
            MotionEvent.ACTION_UP -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element

                // For example, with touchSlop 8, a lift 10 px right of the press counts as a drag
                // and is consumed without dismissing.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    true
                } else {
                    val flags = event.flags

                    // Touches passed through an obscuring window are not handled
                    if ((flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        val viewTag = this.view.getViewTagValue()

                        // Repeated taps within DELAY ms are swallowed, except on checkable views
                        if (currentTime - viewTag <= DELAY && this.view !is Checkable) {
                            return true
                        }

                        // The tap time is stored before dismissing, so a second tap within DELAY
                        // is ignored.
                        this.view.setViewTagValue(currentTime)
                        fragment.dismiss()
                        true
                    } else {
                        false
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element

                // Once the finger leaves the slop, the event is reported as unhandled; inside it,
                // the gesture stays consumed.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) false else true
            }

            else -> false
        }
    }
}
