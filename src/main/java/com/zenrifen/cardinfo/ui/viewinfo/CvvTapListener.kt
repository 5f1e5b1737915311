/*
 * Calls the service's openSuccess for a tap on a Button. The DOWN point in the shared FloatRef
 * holders bounds MOVE and UP by touchSlop, and obscured-window touches are passed on unconsumed.
 * Taps within 800 ms of the last accepted one, whose time is stored in the button's tag, are
 * swallowed.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CvvTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: CvvInfoActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                !(dx > touchSlop || dy > touchSlop)
            }

            // Each branch matches one action value, so placing CANCEL before UP does not change
            // which branch runs.
            MotionEvent.ACTION_CANCEL -> {
                true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)

                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }

                // Ignore touches delivered while the window is obscured
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    false
                } else {
                    val now = System.currentTimeMillis()
                    val lastClick = this.view.getViewTagValue()

                    // Swallow repeated clicks within 800 ms
                    return if (
                        now - lastClick <= 800L &&
                        this.view !is Checkable
                    ) {
                        // Button subclasses that implement Checkable, such as CheckBox, skip this
                        // debounce and act on every tap.
                        return true
                    } else {
                        this.view.setViewTagValue(now)

                        // run makes service.value the receiver, so openSuccess is resolved on it
                        // and given the activity.
                        activity.service.value.run {
                            openSuccess(activity)
                        }
                        true
                    }
                }
            }

            else -> false
        }
    }
}
