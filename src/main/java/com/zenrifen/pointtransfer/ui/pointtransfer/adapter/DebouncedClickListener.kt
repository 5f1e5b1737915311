/*
 * Turns a raw touch sequence on a sub-category row into one call to the onClick lambda with the
 * bound SubCategoryModel. The start point from ACTION_DOWN is written into the caller's FloatRefs
 * and read back on ACTION_UP, so the two events must arrive in that order. The 800 ms window is
 * tracked through the lastClickTime extension on the view passed in, not in the listener.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.lastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.redeem.SubCategoryModel

/**
 * Treats a touch that stays within the touch slop as a click and ignores
 * repeated clicks within 800 ms, unless the view is [Checkable].
 */
class DebouncedClickListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val onClick: (SubCategoryModel) -> Unit,
    private val item: SubCategoryModel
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

                // With touchSlop 10, a down at (0,0) and an up at (6,9) is a tap, while an up at
                // (11,0) fails the x check and is consumed with no click.
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    // Ignore taps that arrive while another window obscures this one
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        view.run {
                            val currentTime = System.currentTimeMillis()
                            // The return exits onTouch, not just run; with lastClickTime 5000, an
                            // up at 5800 (gap exactly 800) is still ignored and one at 5801 is
                            // accepted.
                            if (currentTime - lastClickTime <= 800L && this !is Checkable) return true
                            lastClickTime = currentTime
                            // lastClickTime is updated first, so a second tap arriving during the
                            // callback falls inside the window.
                            onClick(item)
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
                // Moves beyond the slop on either axis are reported as unhandled; moves within it
                // are consumed.
                if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                true
            }

            else -> false
        }

    }
}
