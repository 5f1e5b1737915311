/*
 * Decides from raw touch events on a card's root whether the user tapped it, and if so calls
 * onClick with the bound item. ACTION_DOWN records the position in the shared FloatRef boxes, and
 * later MOVE and UP events measure against it using touchSlop.
 */
package com.zenrifen.ktcservices.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.debouncedLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.product.model.ProductRegisterDisplay

// Treats a touch as a click only while it stays within the touch slop; clicks within 800 ms of the last one are ignored.
class CardTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    val view: ConstraintLayout,
    val onClick: (ProductRegisterDisplay) -> Unit,
    val item: ProductRegisterDisplay,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Example: with touchSlop 16 and a down at x=100, an up at x=120 has moved 20
                // pixels, so the gesture is consumed without a click.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) {
                    return true
                }
                // No click is delivered while another window covers this one.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }
                val currentTime = System.currentTimeMillis()
                // Example: if the last click was at 10,000 ms, an up at 10,500 ms is 500 ms later
                // and ignored, while one at 10,900 ms fires; Checkable views skip this check.
                if (currentTime - view.debouncedLastClickTime <= 800 &&
                    view !is Checkable
                ) {
                    return true
                }
                view.debouncedLastClickTime = currentTime

                onClick(item)

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Returns false once the finger has left the slop, so the view's own touch
                // handling then receives the move.
                return !(abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> return true
            else -> false
        }
    }
}
