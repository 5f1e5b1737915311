/*
 * Turns touches on a sub-category card into one debounced click that passes the bound item to
 * onClick. ACTION_DOWN saves the start point into the shared FloatRef pair. ACTION_MOVE and
 * ACTION_UP then measure the offset against touchSlop. The callback fires only on an UP inside
 * that square, in an unobscured window, and outside the 800 ms repeat window. The last accepted
 * tap time lives on the view through its tag helpers.
 */
package com.zenrifen.renvirix.ui.overall

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.redeem.SubCategoryModel
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class CardTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val onClick: (item: SubCategoryModel) -> Unit,
    private val item: SubCategoryModel
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Once the finger leaves the slop square on either axis, this returns false, so
                // the move falls through to the view's own onTouchEvent.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element

                // With touchSlop 8, a down at (10, 10) and an up at (15, 20) give dy = 10, so the
                // gesture is consumed as a swipe and onClick is skipped.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // User is swiping, do nothing
                    return true
                }

                // User is clicking
                val flags = event.flags
                // Ignore touches delivered while the window is obscured
                if (flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    return false
                }

                // Debounce repeated taps within 800 ms, except on checkable views
                val now = System.currentTimeMillis()
                // The stored time is refreshed only on accepted taps. After a tap at 1000 ms, an
                // up at 1700 ms is dropped and one at 1801 ms goes through.
                if (now - view.getViewTagValue() <= 800L && view !is Checkable) {
                    return true
                }
                view.setViewTagValue(now)
                onClick(item)
                return true
            }
        }
        return false
    }
}
