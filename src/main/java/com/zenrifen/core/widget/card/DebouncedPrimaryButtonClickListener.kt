/*
 * Turns a short, unobscured tap into one onClickBlockCard call for its card item, dropping repeats
 * within 800 ms. The down coordinates are kept in Ref.FloatRef cells supplied by the caller, so
 * they can be shared, and each ACTION_UP is measured against them to decide between a tap and a
 * drag.
 */
package com.zenrifen.core.widget.card

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import app.card.CardInfo2
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DebouncedPrimaryButtonClickListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val clickCallback: NewCardPageAdapter.NewCardPageViewHolder,
    private val item: CardInfo2,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean { return when (event.action) {
        // Consuming the down event keeps the rest of the gesture coming to this listener.
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }

        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - downX.element
            val dy = event.y - downY.element
            // True while the finger is within touchSlop on both axes, false as soon as either
            // distance exceeds it.
            !(abs(dx) > touchSlop || abs(dy) > touchSlop)
        }

        MotionEvent.ACTION_UP -> {
            val dx = abs(event.x - downX.element)
            val dy = abs(event.y - downY.element)
            if (dx <= touchSlop && dy <= touchSlop) {
                // With FLAG_WINDOW_IS_OBSCURED set, no click is sent and false lets the view
                // handle the release itself.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A dropped tap leaves the stored time unchanged: after a click at 2000 ms, a
                    // tap at 2700 (700) is swallowed, while one at 2900 (900) clicks. Views that
                    // implement Checkable skip this check.
                    if (currentTimeMillis - view.getViewTagValue() <= 800L && view !is Checkable) {
                        return true
                    }
                    view.setViewTagValue(currentTimeMillis)
                    view as Button
                    clickCallback.onClickBlockCard(item)
                    return true
                }
            } else {
                return true
            }
            return false
        }

        MotionEvent.ACTION_CANCEL -> true

        else -> false
    } }
}
