package com.zenrifen.cardinfo.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Activates the fragment's selected card on a tap on the layout. A tap needs movement within
 * touchSlop, an unobscured window and an 800 ms gap.
 */
class CardInfoTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val layout: ConstraintLayout,
    private val fragment: NewCardInfoFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = e.x
                downY.element = e.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                // Moving past touchSlop on either axis returns false for that move event.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(e.x - downX.element)
                val dy = Math.abs(e.y - downY.element)

                if (dx > touchSlop || dy > touchSlop) {
                    // Moved beyond the touch slop: consume without treating it as a tap.
                    return true
                }

                if (e.flags and 1 != 0) {
                    // Ignore touches delivered while the window is obscured
                    return false
                }

                // Debounce repeated taps within 800 ms
                val tag = System.currentTimeMillis()
                // The timestamp is stored before the card check. A second tap within 800 ms is
                // ignored even when no card was selected. Checkable layouts skip the gap check.
                if (tag - layout.getViewTagValue() > 800L || layout is Checkable) {
                    layout.setViewTagValue(tag)
                    with(layout) {
                        val card = fragment.selectedCard
                        // With no selected card, the tap is still consumed and nothing is
                        // activated.
                        if(card != null){
                            fragment.activateCard(card)
                        }
                    }
                }
                return true
            }
        }
        return false
    }
}
