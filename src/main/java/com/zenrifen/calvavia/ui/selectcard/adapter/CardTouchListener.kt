/*
 * Detects a tap on a card in the select-card list and passes the tapped item to the view holder's
 * click callback. A touch counts as a tap only if the finger stays within the touch slop from down
 * to up. Taps are dropped while the window is obscured, and repeats within 800 ms are dropped. The
 * start point lives in shared Ref holders, so ACTION_DOWN must arrive before the move and up
 * events that read it.
 */
package com.zenrifen.calvavia.ui.selectcard.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.cardview.widget.CardView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.card.CardInfo2

@SuppressLint("ClickableViewAccessibility")
class CardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val cardView: CardView,
    private val onCardClick: SelectCardAdapter.SelectCardViewHolder,
    private val item: CardInfo2,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Returns true while the finger stays within the slop in both axes. Once it moves
                // further, returning false leaves the event to the view's own handling.
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                return abs(dx) <= touchSlop && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                // Only displacement between down and up is checked. With a slop of 8, an up 5 px
                // right and 3 px down is a tap, but 12 px to the right is not.
                val isTap = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop
                // A drag that ends past the slop is consumed without firing a click.
                if (!isTap) {
                    return true
                }
                // Touches delivered while the window is obscured are not handled
                val isClick = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0
                if (!isClick) {
                    return false
                }
                val now = System.currentTimeMillis()
                val last = cardView.getViewTagValue()
                // Repeated taps within 800 ms are ignored unless the view is checkable
                if (now - last > 800 || cardView is Checkable) {
                    cardView.setViewTagValue(now)
                    onCardClick.onCardClick(item)
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                return false
            }
        }
    }
}
