/*
 * Treats a touch on the image view as a tap that calls LoginActivity.onBackPressed. ACTION_DOWN
 * stores the start point in the shared downX and downY refs. Later move and up events are measured
 * against that point with touchSlop, and taps are debounced through a timestamp kept in the view's
 * tag.
 */
package com.zenrifen.login.ui.login

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ViewTapListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val activity: LoginActivity
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Cancel is consumed, while any action other than down, up, move or cancel is
                    // left unconsumed.
                    return action == MotionEvent.ACTION_CANCEL
                } else {
                    val dx = event.x - downX.element
                    val dy = event.y - downY.element
                    // A move is consumed while the finger stays within touchSlop on both axes;
                    // once it strays on either axis, false is returned.
                    return !(abs(dx) > touchSlop || abs(dy) > touchSlop)
                }
            } else {
                // With slop 8, a down at (10,10) and an up at (15,12) differ by 5 and 2, so it
                // counts as a tap; an up at (30,10) is consumed without any action.
                if (abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop) {
                    // Touches delivered through an obscured window are not handled
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // Example: a stored time of 1000 and a current time of 1500 differ by 500
                        // (at most 800), so the tap is swallowed; Checkable views skip this check.
                        val time = System.currentTimeMillis()
                        // Debounce repeated taps within 800 ms
                        if (time - this.view.getViewTagValue() <= 800L && this.view !is Checkable) {
                            return true
                        }
                        // The time is stored only for taps that get past the debounce, so a
                        // swallowed tap does not extend the window.
                        this.view.setViewTagValue(time)
                        activity.onBackPressed()
                        return true
                    } else {
                        return false
                    }
                } else {
                    return true
                }
            }
        } else {
            downX.element = event.x
            downY.element = event.y
            return true
        }
    }

}
