/*
 * Gates taps on a card page's activate button and forwards each accepted one to the owning
 * CardPageAdapter's activateHandler, along with the card bound at construction. A tap counts only
 * when DOWN-to-UP movement stays within touchSlop on both axes, the window is not obscured and
 * more than 800 ms passed since the last accepted tap. The adapter creates one listener per page,
 * each with its own FloatRefs.
 */
package com.zenrifen.core.ui.card

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.card.CardInfo2

class CardActivateTouchListener(private val startXRef: Ref.FloatRef,
                                private val startYRef: Ref.FloatRef,
                                private val touchSlop: Int,
                                button: Button,
                                private val adapter: CardPageAdapter,
                                private val card: CardInfo2) : View.OnTouchListener {
    private val view: View = button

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
                // Consumes the move only while it stays within the slop; UP checks the distance
                // again on its own, so this return does not decide whether the tap fires.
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

                        (view as Button).apply {
                            // activateHandler is read at tap time, so a handler assigned to the
                            // adapter after the page was built is the one called; its default does
                            // nothing.
                            adapter.activateHandler.invoke(card)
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
