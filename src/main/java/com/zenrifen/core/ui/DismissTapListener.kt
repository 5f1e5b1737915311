/*
 * Turns a press on a text view into a tap that closes the error bottom sheet and then runs its
 * negative listener. ACTION_DOWN stores the start point in Ref.FloatRef holders that the caller
 * creates, and later MOVE and UP events measure against it, so DOWN must arrive first. A release
 * counts as a tap only if it stays within touch slop on both axes, comes from a window that is not
 * obscured, and lands more than 800 ms after the last handled tap, whose time is kept in the
 * view's tag.
 */
package com.zenrifen.core.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DismissTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val sheet: ErrorBottomSheet
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - startX.element)
                val deltaY = abs(event.y - startY.element)
                // Example: with slop 8, a press down at (10, 10) and up at (20, 12) gives deltaX
                // 10, so it is a drag and nothing fires.
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val nowMillis = System.currentTimeMillis()
                    // Ignore repeated taps within 800 ms, unless the view is checkable
                    val shouldProcess =
                        nowMillis - view.getViewTagValue() > 800L
                                || view is Checkable

                    // Skipped taps are still consumed.
                    return if (shouldProcess) {
                        view.setViewTagValue(nowMillis)

                        sheet.dismiss()
                        sheet.negativeListener?.invoke()
                        true
                    } else {
                        true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(event.x - startX.element)
                val deltaY = abs(event.y - startY.element)
                return if (deltaX > touchSlop || deltaY > touchSlop) {
                    false
                } else {
                    true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        // Releases in an obscured window and any other action land here, unconsumed.
        return false
    }
}
