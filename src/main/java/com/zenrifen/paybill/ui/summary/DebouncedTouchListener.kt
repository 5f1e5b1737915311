/*
 * Turns the raw touch events on one view into a single debounced action. DOWN stores the start
 * point in the caller's FloatRef holders. MOVE and UP measure the offset from that point against
 * the touch slop. An UP that stays within the slop, on a window that is not obscured, asks the
 * activity's service to show a message and stamps the view tag with the current time.
 */
package com.zenrifen.paybill.ui.summary

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** Handles a touch as a click only while it stays within the touch slop; repeats within 800 ms are ignored. */
class DebouncedTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val button: View,
    private val activity: PayBillSummaryActivity,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // These holders are shared with the caller, and the MOVE and UP branches below
                // measure from this DOWN point.
                startX.element = event.x
                startY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Returning false once the finger drifts past the slop on either axis marks that
                // move as not consumed.
                abs(dx) <= touchSlop && abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    // Touches delivered while another window covers this one return false, and
                    // nothing is shown.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }
                    val now = System.currentTimeMillis()
                    val last = button.getViewTagValue()
                    // For example, a tag of 1000 and an UP at 1700 give 700, which is not above
                    // 800, so the tap is dropped; an UP at 1801 runs. Checkable views run
                    // regardless of the tag.
                    if (now - last > 800L || button is Checkable) {
                        button.setViewTagValue(now)
                        val btn = button as Button
                        activity.service.showMessage(activity, false)
                    }
                    true
                } else {
                    true
                }
            }
            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }
}
