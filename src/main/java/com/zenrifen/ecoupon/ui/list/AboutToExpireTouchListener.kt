/*
 * Handles touches on the about-to-expire row of MyCouponListActivity. On an accepted click it
 * opens AboutToExpireCouponListActivity with the activity's current about-to-expire groups and its
 * total coupon count. DOWN records the start point in the FloatRef holders passed in, and MOVE and
 * UP measure against that point. The coupon data is read from the activity at click time, so it
 * reflects whatever the last list response stored.
 */
package com.zenrifen.ecoupon.ui.list

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click, rejects touches on an
// obscured window and ignores repeated clicks within the debounce time.
class AboutToExpireTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val activity: MyCouponListActivity
) : View.OnTouchListener {

    /**
     * Minimum gap between handled clicks. For example, with the last click at 1000 ms and this UP
     * at 1500 ms the gap is 500, which is not above 800, so the click is dropped unless the target
     * is Checkable.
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

                // Consumed while the finger stays within the slop on both axes; once either delta
                // exceeds it the move is no longer consumed.
                !(abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                // Example with touchSlop 8: DOWN at (100,100) and UP at (105,96) give deltas 5 and
                // 4, so this counts as a click.
                val isClick = abs(event.x - startX.element) <= touchSlop &&
                              abs(event.y - startY.element) <= touchSlop

                if (isClick && (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastClickTime = target.getViewTagValue()

                    // A Checkable target skips the debounce, so every click on it is handled.
                    val shouldHandle = currentTimeMillis - lastClickTime > debounceTimeMs ||
                                       target is Checkable

                    if (shouldHandle) {
                        // The time is stored before reading the list, so a second UP within 800 ms
                        // is dropped even when the list below is null.
                        target.setViewTagValue(currentTimeMillis)

                        val aboutToExpireCoupons =
                            activity.aboutToExpireCoupons
                        // If aboutToExpireCoupons is null nothing starts, but the UP is still
                        // consumed. The list is copied into a new ArrayList before it goes into
                        // the intent.
                        aboutToExpireCoupons?.let { coupons ->
                            val couponList = ArrayList(coupons)

                            activity.startActivity(
                                Intent(
                                    activity.baseContext,
                                    AboutToExpireCouponListActivity::class.java
                                ).apply {
                                    putParcelableArrayListExtra(
                                        "EXTRA_ABOUT_TO_EXPIRE_COUPON_LIST",
                                        couponList
                                    )
                                    putExtra(
                                        "EXTRA_TOTAL_COUPON",
                                        activity.couponCount
                                    )
                                }
                            )
                        }
                    }
                    true
                } else {
                    // Returns true for a touch that moved beyond the slop and false for a click on
                    // an obscured window.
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
