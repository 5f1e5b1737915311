/*
 * Turns raw touches on the zoom button into a debounced tap that opens ExpandBarcodeActivity with
 * the activity's current ref id. A gesture counts as a tap only if the finger stays within slop
 * pixels of where it went down, the window was not obscured, and more than 800 ms have passed
 * since the last accepted tap, whose time is kept in the button's view tag.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef

internal class BarcodeTouchListener(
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
                // The start point goes into the FloatRef holders so that the later MOVE and UP
                // events can measure how far the finger drifted.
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
                return Math.abs(dx) <= slop && Math.abs(dy) <= slop
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    val nowMillis = System.currentTimeMillis()
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // Example: with the last tap stored at 1000 ms, a tap at 1500 gives 500,
                        // which is not over 800, so it is swallowed; a tap at 1900 passes.
                        // Checkable views skip the wait.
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
            val refId = activity.getRefId()
            Intent(activity, ExpandBarcodeActivity::class.java).apply {
                putExtra("EXTRA_REF_ID", refId)
            }.also {
                activity.startActivity(it)
            }
            return true
        }
        // Taps on an obscured window land here, with onClick still false.
        return false
    }

}
