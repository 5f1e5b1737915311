/*
 * Handles taps on the QR code view with the same slop, obscured-window and 800 ms checks as the
 * other listeners. An accepted tap opens the payment detail for the activity's selected card,
 * along with its card list, and tracks a qr_code event. The FloatRefs carry the start point from
 * the down event to the move and up events.
 */
package com.zenrifen.paybill.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class QrCodeTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: ConstraintLayout,
    private val activity: PayBillDashboardActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                // A release beyond touchSlop on either axis is treated as a drag, consumed, and
                // nothing opens.
                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }
                // An obscured window leaves the event unconsumed and skips the action.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_OBSCURED) {
                    return false
                }
                // Convenient way to prevent double taps
                val now = System.currentTimeMillis()
                // The tag stores the last accepted tap time. A release 300 ms after it fails the
                // 800 ms check, and Checkable views always pass.
                if (now - view.getViewTagValue() > 800 || view is Checkable) {
                    view.setViewTagValue(now)
                    // No detail opens when selectedCard is null, and a null card list becomes an
                    // empty one.
                    activity.selectedCard?.let {
                        activity.helper.openPaymentDetail(
                            activity,
                            activity.cards ?: arrayListOf(),
                            it
                        )
                    }
                    // The event is tracked even when no card was selected.
                    activity.trackEvent("qr_code")
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val lx = event.x
                val ly = event.y
                val xTranslate = lx - startX.element
                val yTranslate = ly - startY.element
                return !(abs(xTranslate) > touchSlop || abs(yTranslate) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
        // Up events inside the 800 ms window fall through to here and are consumed.
        return true
    }

}
