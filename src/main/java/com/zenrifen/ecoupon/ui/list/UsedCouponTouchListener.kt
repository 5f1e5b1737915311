/*
 * Handles touches on the used-coupons row. On an accepted click it opens HistoryCouponListActivity
 * with the activity's used coupons and a separate expired-coupons list. DOWN stores the start
 * point in the FloatRef holders passed in, and MOVE and UP measure against it. usedCoupons is read
 * at click time, so it carries whatever the latest successful response stored.
 */
package com.zenrifen.ecoupon.ui.list

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Treats a touch that stays within the touch slop as a click, rejects touches on an
// obscured window and ignores repeated clicks within the debounce time.
class UsedCouponTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val activity: MyCouponListActivity
) : View.OnTouchListener {

    /**
     * Clicks within 800 ms of the last handled one are dropped unless the target is Checkable; for
     * example, a click 1000 ms later is handled.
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

                // True while both deltas stay within the slop, false once the finger has moved
                // beyond it.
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
                        // Stored before the intent is built, so a quick second tap cannot start
                        // the history screen twice.
                        target.setViewTagValue(currentTimeMillis)

                        // Holds an empty list before any response, because the activity never sets
                        // it to null.
                        val usedCoupons =
                            activity.usedCoupons
                        val expiredCoupons = arrayListOf<CouponDetailItem>()

                        // Uses the activity itself as the context and passes both lists as
                        // parcelable ArrayList extras.
                        Intent(activity, HistoryCouponListActivity::class.java).apply {
                            putParcelableArrayListExtra("EXTRA_USED_COUPONS", usedCoupons)
                            putParcelableArrayListExtra("EXTRA_EXPIRED_COUPONS", expiredCoupons)
                        }.also { intent ->
                            activity.startActivity(intent)
                        }
                    }
                    true
                } else {
                    // Returns true after a drag beyond the slop and false for a click on an
                    // obscured window.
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
