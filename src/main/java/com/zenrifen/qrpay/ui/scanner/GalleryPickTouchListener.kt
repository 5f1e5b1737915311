/*
 * Opens the system image picker from a tap on an image view. The tap filter is the same as in the
 * other scanner listeners: the down point goes in the shared FloatRef boxes, drags and
 * obscured-window releases are skipped, and an 800 ms gap is kept via a timestamp tag on the view.
 * The pick is launched through the fragment, so the result returns to that fragment.
 */
package com.zenrifen.qrpay.ui.scanner

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class GalleryPickTouchListener(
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
                return !(debounceLeaveItemView(deltaX, deltaY))
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                // A release beyond the slop is treated as the end of a drag and opens nothing.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                //ignore touches delivered while the window is obscured
                val obscuredFlag = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (obscuredFlag != 0) {
                    return false
                }
                val lastTime = getViewTagValue(view)
                val currentTime = System.currentTimeMillis()
                // Example: a second tap 300 ms after an accepted one is swallowed, so two pickers
                // are not stacked.
                if (currentTime - lastTime > 800L || view is Checkable) {
                    setViewTagValue(view, currentTime)
                    val pickPhotointent = Intent(Intent.ACTION_PICK).apply {
                        // Restricts the picker to images of any format.
                        type = "image/*"
                    }
                    // Started through the fragment, so the chosen image comes back to that
                    // fragment's onActivityResult tagged with request code 102.
                    fragment.startActivityForResult(pickPhotointent, 102)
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
