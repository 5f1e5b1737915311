/*
 * Makes an image view act as a back button on the scan-and-pay screen through raw touch handling.
 * ACTION_DOWN stores the start point in Ref.FloatRef holders, and moves or lifts past touchSlop on
 * either axis count as drags. Lifts in an obscured window are left unconsumed. A clean tap more
 * than 800 ms after the last one stored in the view tag, or any tap on a Checkable view, records
 * the time and calls onBackPressed on the activity.
 */
package com.zenrifen.paybill.ui.scanpay

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class ScanPayTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val activity: ScanAndPayActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX.element
                val dy = e.y - startY.element
                // Returns true while the finger stays within touchSlop on both axes and false once
                // it strays further.
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(e.x - startX.element)
                val dy = abs(e.y - startY.element)

                when {
                    dx > touchSlop -> {
                        true
                    }
                    dy > touchSlop -> {
                        true
                    }
                    e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> {
                        // Returning false lets an obscured-window tap pass through without going
                        // back.
                        false
                    }
                    else -> {
                        val now = System.currentTimeMillis()
                        // For example, a stored tag of 5000 and now of 5900 gives 900 ms, so the
                        // back action runs and 5900 is stored.
                        if ((now - view.getViewTagValue()) > 800 || view is Checkable) {
                            view.setViewTagValue(now)
                            activity.onBackPressed()
                        }
                        true
                    }
                }
            }
            // A cancelled gesture is consumed with no back action.
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            else -> false
        }
    }
}
