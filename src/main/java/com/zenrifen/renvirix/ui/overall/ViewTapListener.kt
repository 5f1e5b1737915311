/*
 * Turns touches on a group-level row into one debounced click that passes its
 * GroupLevelRedeemDisplay item to onClick. The down position goes into the caller's FloatRef pair,
 * and later moves and the final up are measured against touchSlop on each axis. A click fires only
 * when the up stays within slop, the window is not obscured, and at least 800 ms have passed since
 * the last accepted tap stored on the view's tag.
 */
package com.zenrifen.renvirix.ui.overall

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import app.redeem.GroupLevelRedeemDisplay
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class ViewTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: LinearLayoutCompat,
    private val onClick: (item: GroupLevelRedeemDisplay) -> Unit,
    private val item: GroupLevelRedeemDisplay
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                // Returning true on down claims the gesture, so this listener receives the later
                // move and up events.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Beyond the slop on either axis this returns false, and the view's own
                // onTouchEvent then gets the move.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element

                // With touchSlop 8, a down at (0, 0) and an up at (9, 2) give dx = 9, so nothing
                // fires and the event is still consumed.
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
                // Dropped taps leave the stored time unchanged. With a last accepted tap at 5000
                // ms, an up at 5800 ms is ignored and one at 5801 ms is accepted.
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
