/*
 * Turns raw touches on a card view into debounced clicks. DOWN records the start point in the
 * shared Ref holders. MOVE and UP compare later points with that start against touchSlop. Only an
 * UP that stays within the slop, comes from an unobscured window and passes an 800 ms gap check
 * calls onClick. The time of the last accepted click is kept in the target's view tag.
 */
package app.dashboard.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CardClickDebounceListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val target: ConstraintLayout,
    private val onClick: () -> Unit,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }
        MotionEvent.ACTION_CANCEL -> true
        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - startX.element
            val dy = event.y - startY.element

            // Once the finger leaves the slop, this returns false, so the move is not consumed.
            abs(dx) <= touchSlop && abs(dy) <= touchSlop
        }
        MotionEvent.ACTION_UP -> {
            val dx = abs(event.x - startX.element)
            val dy = abs(event.y - startY.element)
            if (dx > touchSlop || dy > touchSlop) {
                true
            } else {
                val flags = event.flags
                // Touches on an obscured window are not treated as clicks.
                if ((flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    false
                } else {
                    val currentTime = System.currentTimeMillis()
                    val current = target.getViewTagValue()
                    val intervalValue = currentTime - current
                    val interval = 800L
                    // For example, a tap 500 ms after the last accepted one is dropped because 500
                    // is not above 800, while Checkable targets skip the gap check.
                    if (intervalValue > interval || target is Checkable) {
                        target.setViewTagValue(currentTime)
                        onClick()
                    }
                    true
                }
            }
        }
        else -> false
    }

}
