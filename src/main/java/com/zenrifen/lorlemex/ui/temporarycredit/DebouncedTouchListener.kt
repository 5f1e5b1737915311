/*
 * Handles touches on a button so that only a real tap opens the flag screen: a press and release
 * within the touch slop, on a window that isn't obscured, and outside the debounce window.
 * ACTION_DOWN writes the start position into the shared float refs, and MOVE and UP measure
 * against it, so DOWN must arrive first. The time of the last accepted tap is kept in the view's
 * tag. It is written only when a tap goes through.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DebouncedTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: SummaryTemporaryCreditActivity
) : View.OnTouchListener {
    /**
     * Returning true on DOWN keeps the rest of the gesture coming to this listener. MOVE returns
     * false once the finger leaves the slop square.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)

                // With touchSlop 8 and dx 12 the gesture counts as a drag: the UP is consumed but
                // nothing opens.
                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }

                val isObscuredTouch = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                if (isObscuredTouch) {
                    // A touch delivered while another window covers this one is left unhandled,
                    // and nothing opens.
                    false
                } else {
                    val now = System.currentTimeMillis()
                    val lastClickTime: Long = view.getViewTagValue()
                    // Repeated taps within the interval are swallowed unless the view is checkable
                    if (now - lastClickTime > DEBOUNCE_INTERVAL_MS || view is Checkable) {
                        // With the 800 ms interval, a tap at 1000 ms and another at 1500 ms
                        // swallows the second, because 500 is not above 800. A tap at 1900 ms
                        // passes.
                        view.setViewTagValue(now)
                        activity.successNavigatorLazy.value.openFlag(
                            activity,
                            true
                        )
                    }
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                abs(dx) <= touchSlop && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }

    private companion object {
        const val DEBOUNCE_INTERVAL_MS = 800L
    }
}
