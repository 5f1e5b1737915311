/*
 * Turns a tap on the given image view into a back press on the fragment's activity. Drags, touches
 * while the window is obscured and repeat taps are filtered out. The down point lives in the two
 * shared FloatRef boxes, so a DOWN must come before the MOVE or UP that is measured against it.
 * The last accepted tap time is kept as a tag on the view.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class BackPressTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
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
                // Keeps consuming the gesture only while the pointer stays within the slop. Once
                // it strays, false is returned.
                return !(debounceLeaveItemView(deltaX, deltaY))
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                // An UP beyond the slop counts as a drag: it is consumed but triggers nothing.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                //ignore touches delivered while the window is obscured
                val obscuredFlag = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (obscuredFlag != 0) {
                    return false
                }
                val lastTime = getViewTagValue(view)
                val currentTime = System.currentTimeMillis()
                // Example: a tap accepted at 1000 ms blocks a tap at 1500 ms (gap 500) and allows
                // one at 1900 ms (gap 900). A Checkable view skips this gap.
                if (currentTime - lastTime > 800L || view is Checkable) {
                    setViewTagValue(view, currentTime)
                    fragment.requireActivity().onBackPressed()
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
