/*
 * Toggles the scanner's flash from a tap and swaps the left icon to match. It uses the same tap
 * filter as the other scanner listeners. DOWN stores the point in the shared FloatRef boxes. Moves
 * or releases beyond the slop cancel the tap. Releases while the window is obscured are not
 * consumed. An 800 ms gap between taps is enforced through a timestamp kept as a tag on the view.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlashToggleTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val fragment: QrPayScanFragment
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
                // Returns false once the pointer leaves the slop, so the rest of the move is not
                // claimed here.
                return !(debounceLeaveItemView(deltaX, deltaY))
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                //ignore touches delivered while the window is obscured
                val obscuredFlag = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (obscuredFlag != 0) {
                    // Returning false leaves this release unconsumed, so it can still reach other
                    // handlers.
                    return false
                }
                val lastTime = getViewTagValue(view)
                val currentTime = System.currentTimeMillis()
                // Example: with the last toggle at 2000 ms, a release at 2700 ms is dropped and
                // one at 2850 ms toggles again.
                if (currentTime - lastTime > 800L || view is Checkable) {
                    setViewTagValue(view, currentTime)
                    // The new state is read back from scannerView right after it is set. The icon
                    // therefore follows what the scanner reports rather than a local copy.
                    fragment.scannerView.flash = !fragment.scannerView.flash
                    fragment.scannerView.flash.let {
                        if (it) {
                            // The icon is set on binding.iconLeft, not on the touched view or on
                            // the constructor's view.
                            fragment.binding.iconLeft.setImageResource(R.drawable.ic_flash_on)
                        } else {
                            fragment.binding.iconLeft.setImageResource(R.drawable.ic_flash)
                        }
                    }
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
