/*
 * Treats a touch on the image as a tap only when the pointer stays within touchSlop of where it
 * went down; such a tap finishes the activity. The down position is kept in caller-supplied
 * Ref.FloatRef holders, so ACTION_DOWN must arrive before MOVE or UP for the distances to mean
 * anything.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OnboardQrPayScanTapListener(
        private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val activity: OnboardQrPayScanActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent) = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - downX.element
            val dy = event.y - downY.element
            // Returns false once the finger has moved past touchSlop on either axis. For example,
            // slop 8 and dx 10 give false.
            !(abs(dx) > touchSlop || abs(dy) > touchSlop)
        }
        MotionEvent.ACTION_UP -> {
            val dx = abs(event.x - downX.element)
            val dy = abs(event.y - downY.element)
            if (dx > touchSlop || dy > touchSlop) {
                // it is intent to do scroll
                true
            } else {

                // Touches delivered while another window covers this one are not consumed and
                // never close the screen.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val now = System.currentTimeMillis()
                    // taps within 800 ms of the last handled one are ignored
                    val notRepeat = (now - view.getLastClickTime()) > 800L

                    // A Checkable view bypasses the 800 ms repeat guard.
                    if (notRepeat || view is Checkable) {
                        view.setLastClickTime(now)
                        activity.finish()
                    }
                    true
                } else {
                    false
                }
            }
        }
        MotionEvent.ACTION_CANCEL -> {
            true
        }
        else -> {
            false
        }
    }

}
