/*
 * Converts touches on a card button into a debounced tap that calls onDisabledCardClick with the
 * bound card. It consumes DOWN, CANCEL and in-slop MOVE events, and fires the callback only on an
 * ACTION_UP that stayed within touchSlop of the recorded start, was not obscured, and came more
 * than 800 ms after the last accepted tap.
 */
package com.zenrifen.home.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import app.card.CardInfo2
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class ButtonThirdClickListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    button: AppCompatButton,
    private val callbacks: CreditCardAdapter,
    private val item: CardInfo2
) : View.OnTouchListener {

    private val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - startX.element) > touchSlop || abs(event.y - startY.element) > touchSlop) {
                    return true
                } else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val viewTag = view

                // The view tag carries the last accepted time between touches: with 2000 stored
                // and now 2900, the gap is 900 > 800, so the click fires and 2900 is stored.
                if (currentTime - viewTag.getViewTagValue() > 800L || viewTag is Checkable) { // debounce here!
                    viewTag.setViewTagValue(currentTime)
                    callbacks.onDisabledCardClick(item)
                    return true
                }

                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - startX.element) > touchSlop || abs(event.y - startY.element) > touchSlop) {
                    return false
                }
                return true
            }
        }

        // Actions not matched above are left unconsumed by this listener.
        return false
    }
}
