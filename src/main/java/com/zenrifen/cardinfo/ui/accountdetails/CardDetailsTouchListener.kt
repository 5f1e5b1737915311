/*
 * Reduces touches on a card details view to deliberate single taps and runs callback for each one.
 * The down coordinates live in the caller's FloatRef holders between events. MOVE stops being
 * consumed once the finger leaves touchSlop, and an UP beyond the slop or from an obscured window
 * never fires callback. Accepted taps are limited to one per 800 ms by a timestamp kept on the
 * view.
 */
package com.zenrifen.cardinfo.ui.accountdetails

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.cardinfo.widget.CardInfoDetailsView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class CardDetailsTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: CardInfoDetailsView,
    private val callback: () -> Unit
) : View.OnTouchListener {

    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downY.element = e.y
                downX.element = e.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(e.x - downX.element)
                val dy = Math.abs(e.y - downY.element)

                // With touchSlop 8, an UP 5 px right and 9 px down exceeds the slop on the y axis
                // and is swallowed without a tap.
                if (dx > touchSlop || dy > touchSlop) {
                    // Moved beyond the touch slop: consume without treating it as a tap.
                    return true
                }

                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Ignore touches delivered while the window is obscured
                    return false
                }

                // Debounce repeated taps within 800 ms
                val tag = System.currentTimeMillis()
                // Checkable views bypass the 800 ms window, so every tap that qualifies reaches
                // callback.
                if (tag - view.getViewTagValue() > 800L || view is Checkable) {
                    view.setViewTagValue(tag)
                    with(view) {
                        callback()
                    }
                }
                // Consumed even when the debounce drops the tap.
                return true
            }
        }
        // Other actions, such as extra-pointer events, are left unhandled.
        return false
    }
}
