/*
 * Regenerates the payment QR code when the given text view is tapped. It uses the shared tap
 * filter: DOWN records the point in the FloatRef boxes, and moves or releases beyond the slop
 * cancel the tap. Releases while the window is obscured are not consumed. Taps closer than 800 ms
 * apart, by the timestamp tag on the view, are ignored.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TapRefreshTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val fragment: QRCodePayFragment
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX.element
                val deltaY = event.y - downY.element
                // Keeps the gesture only while the finger stays within the slop of the DOWN point.
                return !(debounceLeaveItemView(deltaX, deltaY))
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                //ignore touches delivered while the window is obscured
                val obscuredFlag = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (obscuredFlag != 0) {
                    // The obscured release is left unconsumed and no refresh happens.
                    return false
                }
                val lastTime = getViewTagValue(view)
                val currentTime = System.currentTimeMillis()
                // Example: a refresh at 5000 ms makes a tap at 5600 ms a no-op; a tap at 5900 ms
                // refreshes again.
                if (currentTime - lastTime > 800L || view is Checkable) {
                    setViewTagValue(view, currentTime)
                    // cardId and expireDate are read from the fragment at tap time, so the refresh
                    // uses whatever values the fragment holds at that moment.
                    fragment.generateQrCode(fragment.cardId, fragment.expireDate)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Whether the pointer has moved farther than the touch slop.
     */
    private fun debounceLeaveItemView(
        deltaX: Float,
        deltaY: Float,
    ): Boolean {
        if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
            return true
        }
        return false
    }
}
