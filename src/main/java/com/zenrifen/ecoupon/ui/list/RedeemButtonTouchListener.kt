/*
 * Handles touches on the redeem button shown in the empty coupon state. On an accepted click it
 * calls MyCouponListActivity.openCardSelection, which navigates only when a selectable card
 * exists. DOWN stores the start point in the FloatRef holders passed in, and MOVE and UP measure
 * against it.
 */
package com.zenrifen.ecoupon.ui.list

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click, rejects touches on an
// obscured window and ignores repeated clicks within the debounce time.
public class RedeemButtonTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val activity: MyCouponListActivity
) : View.OnTouchListener {

    /**
     * An UP within 800 ms of the last handled one is ignored unless the target is Checkable; one
     * that comes 900 ms later is handled.
     */
    private val debounceTimeMs = 800L

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - startX.element
                val deltaY = event.y - startY.element

                // Consumed only while both deltas stay within the slop.
                !(abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                val isClick = abs(event.x - startX.element) <= touchSlop &&
                              abs(event.y - startY.element) <= touchSlop

                if (isClick && (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastClickTime = target.getViewTagValue()

                    val shouldHandle = currentTimeMillis - lastClickTime > debounceTimeMs ||
                                       target is Checkable

                    if (shouldHandle) {
                        // Stored even when openCardSelection finds no card, so every handled click
                        // restarts the debounce window.
                        target.setViewTagValue(currentTimeMillis)
                        MyCouponListActivity.openCardSelection(activity)
                    }
                    true
                } else {
                    // True after a drag beyond the slop, false for a click on an obscured window.
                    !isClick
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                true
            }

            else -> false
        }
    }
}
