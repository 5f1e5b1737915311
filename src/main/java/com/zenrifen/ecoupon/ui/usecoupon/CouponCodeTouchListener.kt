/*
 * Applies the same tap rules as the barcode zoom listener to the finish button: stay within slop,
 * the window is not obscured, and more than 800 ms pass since the last tap, which is kept in the
 * view tag. On an accepted tap it asks the activity's eCouponRouter to set a result of true.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef

internal class CouponCodeTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val slop: Int,
    private val button: View,
    private val activity: NewUsedCouponActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var onClick = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Once the finger drifts past slop, returning false marks the move as unhandled,
                // and the UP branch repeats the same drift test.
                return Math.abs(dx) <= slop && Math.abs(dy) <= slop
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    val nowMillis = System.currentTimeMillis()
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        if (nowMillis - button.getViewTagValue() > 800L || button is Checkable) {
                            button.setViewTagValue(nowMillis)
                            onClick = true
                        } else return true
                    }
                } else {
                    return true
                }
            }
        }

        if (onClick) {
            // Passes the activity itself and true; what follows is handled by the router.
            activity.eCouponRouter.setResult(activity, true)
            return true
        }
        return false
    }

}
