/*
 * Turns a tap on a card page's root layout into a call to the adapter's cardClickHandler, with the
 * card and position captured when the page was built. As in the other tap listeners here, DOWN
 * stores the start point and CANCEL is consumed with no action. UP fires only within touchSlop on
 * both axes, with an unobscured window and more than 800 ms after the last accepted tap.
 */
package com.zenrifen.core.ui.card

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.CardInfo2

class CardTouchListener(private val startXRef: Ref.FloatRef,
                         private val startYRef: Ref.FloatRef,
                         private val touchSlop: Int,
                         layout: ConstraintLayout,
                         private val adapter: CardPageAdapter,
                         private val card: CardInfo2,
                         private val position: Int) : View.OnTouchListener {
    private val view: View = layout

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startXRef.element = event.x
                startYRef.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val changeX = event.x - startXRef.element
                val changeY = event.y - startYRef.element
                // Beyond the slop on either axis this returns false; the UP check still measures
                // from the stored start.
                return abs(changeX) <= touchSlop && abs(changeY) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                if (abs(event.x - startXRef.element) <= touchSlop && abs(event.y - startYRef.element) <= touchSlop) {
                    // Taps arriving through an obscured window are rejected
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()

                        // Ignore repeated taps within 800 ms
                        if (now - view.getViewTagValue() <= 800L && view !is Checkable) {
                            return true
                        }

                        view.setViewTagValue(now)

                        (view as ConstraintLayout).apply {
                            // position is fixed when the page is built; if cards changes without
                            // the page being rebuilt, the handler receives the old card and index.
                            adapter.cardClickHandler.invoke(card, position)
                        }

                        return true
                    }

                    return false
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
