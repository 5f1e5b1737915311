/*
 * Turns a short tap on a text view into the Thai choice on a language button. It ignores drags
 * beyond the touch slop, taps on obscured windows and repeats within 800 ms. The down position is
 * kept in Float refs supplied by the caller, so it lasts between events, and move and up both
 * measure from it.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ThaiTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    val view: AppCompatTextView,
    val button: SwitchLanguageButton,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        MotionEvent.ACTION_MOVE -> {
            val moveX = event.x - startX.element
            val moveY = event.y - startY.element
            // Past the slop on either axis the gesture counts as a drag, and the listener gives up
            // the event.
            if (abs(moveX) > touchSlop || abs(moveY) > touchSlop) {
                false
            } else {
                true
            }
        }

        MotionEvent.ACTION_UP -> {
            val moveX = abs(event.x - startX.element)
            val moveY = abs(event.y - startY.element)
            if (moveX > touchSlop || moveY > touchSlop) {
                true
            } else {
                //handle multiple view click
                val flags = event.flags
                if ((flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val time = System.currentTimeMillis()
                    val lastViewClickTime = view.getViewTagValue()
                    // A repeat within 800 ms is consumed without acting; for example, 500 ms after
                    // the stored time. Checkable views skip this check.
                    if (time - lastViewClickTime > 800 || view is Checkable) {
                        // Only accepted taps refresh the stamp, so the window counts from the last
                        // tap that acted.
                        view.setViewTagValue(time)
                        button.setSelectedUi("TH")
                        button.onThaiLanguageClick()
                        true
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
        }

        else -> event.action == MotionEvent.ACTION_CANCEL
    }
}
