/*
 * Turns a raw touch sequence on a card row into one call to the view holder's onCardClick with the
 * bound PointCardListDisplay. ACTION_DOWN stores the start point in the shared FloatRefs, and
 * ACTION_UP measures against them, so a down must come before the up for the distance check to
 * mean anything. The debounce reads and writes the view's lastClickTime extension, so the time gap
 * is kept per view rather than inside the listener.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.point.PointCardListDisplay
import com.zenrifen.core.extension.lastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Treats a touch that stays within the touch slop as a click on the card and
 * ignores repeated clicks within 800 ms, unless the view is [Checkable].
 */
class CardListTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val cardHolder: TransferCardListAdapter.CardListInfoViewHolder,
    private val cardInfo: PointCardListDisplay
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - startX.element)
                val deltaY = abs(event.y - startY.element)

                // Each axis is checked against the slop on its own: with touchSlop 8, a down at
                // (10,10) and an up at (15,17) give deltas 5 and 7 and count as a tap, while an up
                // at (10,20) gives deltaY 10 and is consumed without a click.
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    // Ignore taps that arrive while another window obscures this one
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        view.run {
                            val currentTime = System.currentTimeMillis()
                            // Because run is inline, this return leaves onTouch itself; with a
                            // last click at 1000 ms, an up at 1700 ms (gap 700) is swallowed and
                            // one at 1801 ms (gap 801) goes through.
                            if (currentTime - lastClickTime <= 800L && this !is Checkable) return true
                            lastClickTime = currentTime
                            // The timestamp is stored before the callback runs, so a slow callback
                            // still starts the 800 ms window from this tap.
                            cardHolder.onCardClick(cardInfo)
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - startX.element
                val deltaY = event.y - startY.element
                // Once the finger passes the slop on either axis, the move is reported as
                // unhandled; smaller moves are consumed.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            // A cancel is consumed without clearing the stored start point, and the next down
            // overwrites it.
            MotionEvent.ACTION_CANCEL -> {
                true
            }

            else -> false
        }

    }
}
