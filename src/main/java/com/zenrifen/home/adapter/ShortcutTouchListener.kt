/*
 * Recognises a tap on a shortcut tile and forwards it to the adapter's onShortcutClick. The down
 * position is kept in the given FloatRef holders, and an up within touchSlop on both axes counts
 * as a tap. A tap on an obscured window is refused, and a tap within 800 ms of the last accepted
 * one is dropped, timed by a value stored in the tile's tag.
 */
package com.zenrifen.home.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.home.model.ShortcutEnum
import kotlin.jvm.internal.Ref

internal class ShortcutTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: ConstraintLayout,
    val clickable: Boolean,
    val adapter: ShortcutListHorizontalAdapter,
    val shortcut: ShortcutEnum
) : View.OnTouchListener {

    /**
     * The tile whose tag holds the last tap time. onTouch reads this, not its v parameter.
     */
    val view: View = view

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downX.element = event.x
                this.downY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = kotlin.math.abs(event.x - this.downX.element)
                val deltaY = kotlin.math.abs(event.y - this.downY.element)
                // Example: slop 16, down at (5,5), up at (30,8). deltaX is 25 > 16, so the up is
                // consumed without a tap.
                return if (deltaX > touchSlop || deltaY > touchSlop) {
                    true
                } else {
                    // Ignore touches delivered while the window is obscured
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        false
                    } else {
                        // Example: last stamp 2000, now 2500. The gap of 500 is ≤ 800, so the tap
                        // is dropped. At 2801 it passes.
                        val currentTimeMillis = System.currentTimeMillis()
                        // Skip repeated clicks within 800 ms
                        if (currentTimeMillis - this.view.getViewTagValue() <= 800 && this.view !is Checkable) {
                            return true
                        }
                        // Stamped before the clickable check, so an ignored tap on a disabled
                        // shortcut still starts a new 800 ms window.
                        view.setViewTagValue(currentTimeMillis)
                        if (this.clickable) adapter.onShortcutClick(shortcut)
                        true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = kotlin.math.abs(event.x - this.downX.element)
                val deltaY = kotlin.math.abs(event.y - this.downY.element)
                // Returns false once the finger leaves the slop. The up that follows is still
                // rejected by its own delta check.
                return !(deltaX > touchSlop || deltaY > touchSlop)
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
