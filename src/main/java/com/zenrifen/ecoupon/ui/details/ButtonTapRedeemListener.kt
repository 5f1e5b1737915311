/*
 * Turns a tap on the redeem button into a positive result sent through the activity's
 * eCouponRouter. Each down stores its position in the caller-owned startX and startY refs, and the
 * later move and up events measure their distance from that point, so a down must write the refs
 * before an up is judged. A timestamp kept in the view's tag debounces repeated taps.
 */
package com.zenrifen.ecoupon.ui.details

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ButtonTapRedeemListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val activity: SurpriseCouponActivity,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true for a down keeps the rest of the gesture coming to this listener; other
        // actions, such as extra pointers, fall through to false.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                return if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // With touchSlop 8, a down at (100,100) and an up at (105,103) give dx 5 and dy 3,
                // which is a click; an up at (110,100) gives dx 10 and is not.
                val isClick = abs(dx) <= touchSlop && abs(dy) <= touchSlop
                val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0

                if (isClick && !isObscured) {
                    val nowTime = System.currentTimeMillis()

                    // ignore repeated taps within 800 ms unless the view is checkable
                    if ((nowTime - view.getViewTagValue() > 800) || view is Checkable) {
                        view.setViewTagValue(nowTime)

                        activity.eCouponRouter.setResult(activity, true)
                        return true
                    }

                    return true
                }
                // a drag past the slop is still consumed, an obscured tap is not
                return !isClick
            }

            MotionEvent.ACTION_CANCEL -> return true
        }

        return false
    }
}
