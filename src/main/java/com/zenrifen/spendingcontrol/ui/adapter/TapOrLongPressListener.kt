/*
 * Turns raw touch events on a SelectFormAdapter row into a filtered tap that calls the adapter's
 * onItemClick for one item. The down position is kept in the FloatRefs between ACTION_DOWN and
 * later events, so DOWN must arrive first for the slop checks to mean anything.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import app.form.model.FormBottomSheetModel
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TapOrLongPressListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    val view: View,
    val owner: SelectFormAdapter,
    val item: FormBottomSheetModel
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                // Within the slop the move is consumed; beyond it false is returned, handing the
                // event to the view's own touch handling.
                abs(dx) <= touchSlop && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                // With a slop of 8, a press down at (100,100) and up at (105,112) moves 12 in y,
                // so it counts as moved and no click fires.
                val isMoved = abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop
                if (isMoved) true else {
                    // Taps while the window is obscured are not handled; repeated taps within 800 ms are swallowed
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        val unclickable = now - this.view.getViewTagValue() <= 800 && this.view !is Checkable
                        if (!unclickable) {
                            this.view.setViewTagValue(now)
                            owner.onItemClick(item)
                            true
                        } else true

                    } else false
                }
            }

            MotionEvent.ACTION_CANCEL -> true

            else -> false
        }

    }
}
