/*
 * Handles taps on one card row. A press that stays within touchSlop, in an unobscured window, and
 * not within DELAY ms of the row's last recorded tap selects the card. Selecting calls the
 * adapter's onCardSelected, then sets markAsSelected on every model in the adapter's list, true
 * only where cardNoDecrypt matches, and redraws the whole list. Cancels and moves are handled as
 * in CloseTouchListener.
 */
package com.zenrifen.core.ui.select.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.selectcard.SelectCardBottomSheetModel
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

private const val DELAY = 800L

class CardTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val adapter: SelectCardBottomSheetAdapter,
    private val card: SelectCardBottomSheetModel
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

                        // The time is stored on the row view, so the repeat-tap window applies per
                        // row, and a recycled row keeps the time from its previous card.
                        this.view.setViewTagValue(currentTime)
                        adapter.onCardSelected(card)
                        // For example, tapping the card whose cardNoDecrypt matches the second
                        // entry's marks the second entry true and all others false, so the badge
                        // moves there on rebind; entries with equal numbers would all be marked.
                        adapter.selectCardLists.map {
                            it.markAsSelected = it.cardNoDecrypt == card.cardNoDecrypt
                        }
                        adapter.notifyDataSetChanged()
                        true
                    } else {
                        false
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element

                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) false else true
            }

            else -> false
        }
    }
}
