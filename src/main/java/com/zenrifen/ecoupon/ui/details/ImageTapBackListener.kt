/*
 * Closes the surprise coupon screen when the image is tapped, by calling the activity's
 * onBackPressed. A down records the start point in the shared startX and startY refs. A move stops
 * consuming once the finger leaves the touchSlop box. An up counts as a tap only when both offsets
 * stay within that box and the window was not covered by another. The view's tag holds the last
 * accepted tap time, and a tap that comes too soon after it is dropped.
 */
package com.zenrifen.ecoupon.ui.details

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ImageTapBackListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val activity: SurpriseCouponActivity,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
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
                val isClick = abs(dx) <= touchSlop && abs(dy) <= touchSlop
                val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0

                if (isClick && !isObscured) {
                    val nowTime = System.currentTimeMillis()

                    // ignore repeated taps within 800 ms unless the view is checkable
                    if ((nowTime - view.getViewTagValue() > 800) || view is Checkable) {
                        view.setViewTagValue(nowTime)

                        activity.onBackPressed()
                        return true
                    }

                    return true
                }
                // a drag past the slop is still consumed, an obscured tap is not
                return !isClick
            }
            // Cancel is consumed with no action, so an interrupted gesture never navigates back.
            MotionEvent.ACTION_CANCEL -> return true
        }

        return false
    }
}
