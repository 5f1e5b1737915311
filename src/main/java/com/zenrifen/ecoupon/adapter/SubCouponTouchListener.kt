/*
 * Recognises taps on a sub-coupon row and passes the row's CouponDetailItem to the holder's
 * onSelectedCoupon. The down position is kept in shared FloatRef boxes, and MOVE and UP compare it
 * with touchSlop to tell a tap from a drag. An UP from an obscured window is rejected, and repeat
 * taps are throttled by a time stamp kept on the view.
 */
package com.zenrifen.ecoupon.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class SubCouponTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val holder: SubCouponListAdapter.CouponViewHolder,
    private val item: CouponDetailItem,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true here claims the gesture, so the later MOVE and UP events come
                // back to this listener.
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element

                // A move beyond the slop on either axis returns false. For example, with a slop of
                // 16 px, a vertical shift from y 50 to y 70 gives dy 20 and is declined.
                return if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    return false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(event.x - downX.element)
                val dy = Math.abs(event.y - downY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    // This is true when the event carries FLAG_WINDOW_IS_OBSCURED; in that case
                    // the UP returns false and no selection happens.
                    val hasAlreadyClicked = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                    if (!hasAlreadyClicked) {
                        val tagName = System.currentTimeMillis()
                        // Ignore repeated taps within 800 ms, except on checkable views
                        if (tagName - view.getViewTagValue() <= 800) {
                            if (view !is Checkable) {
                                return true
                            }
                        }
                        view.setViewTagValue(tagName)
                        holder.onSelectedCoupon(item)
                    } else {
                        return false
                    }
                }
                // UPs beyond the slop also reach this point: they are consumed without any
                // selection.
                return true
            }

            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
