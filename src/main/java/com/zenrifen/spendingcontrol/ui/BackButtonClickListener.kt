/*
 * Turns the touch sequence on an image view into a guarded tap that triggers the activity's back
 * navigation. ACTION_DOWN stores the start point in the FloatRef cells. MOVE and UP measure later
 * points against that start using touchSlop. Only an UP that stays within the slop, is not flagged
 * as obscured and passes the 800 ms repeat check reaches onBackPressedDispatcher. The time of the
 * last accepted tap is kept on the view through its tag helpers, so it carries over from one touch
 * sequence to the next.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class BackButtonClickListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    imageView: AppCompatImageView,
    val activity: FillUpdateIncomeActivity
) : View.OnTouchListener {

    val view: View = imageView

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stored in the Ref cells because MOVE and UP arrive in later calls and must
                // measure from this point.
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // The move is claimed while both axes stay within touchSlop; once either axis
                // exceeds it, false leaves the event to the view's own handling.
                return abs(dx) <= touchSlop.toFloat()
                    && abs(dy) <= touchSlop.toFloat()
            }

            MotionEvent.ACTION_UP -> {

                val isClickCandidate =
                    abs(event.x - startX.element) <= touchSlop.toFloat() &&
                            abs(event.y - startY.element) <= touchSlop.toFloat()

                if (!isClickCandidate) {
                    return true
                }

                // When the obscured-window flag is set the tap is not acted on, and false hands
                // the UP back to the view.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                // For example, a last accepted tap at 1000 ms and a new one at 1500 ms differ by
                // 500, which is not above 800, so the second tap is swallowed.
                val lastClickTime = view.getViewTagValue()
                // Ignore repeated clicks within 800 ms, except for checkable views
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.setViewTagValue(currentTime)
                    val button = view as AppCompatImageView
                    activity.onBackPressedDispatcher.onBackPressed()
                    return true
                } else {
                    return true
                }
            }

            // A cancelled gesture is consumed without any action.
            MotionEvent.ACTION_CANCEL -> { return true }
        }
        return false
    }
}
