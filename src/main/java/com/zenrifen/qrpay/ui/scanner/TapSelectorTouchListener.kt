/*
 * Opens a bottom-sheet selector when the given text view is tapped. It uses the shared tap filter:
 * the down point is stored in the FloatRef boxes, drags beyond the slop are ignored, and releases
 * while the window is obscured are not consumed. Taps within 800 ms of the last accepted one,
 * timed through a tag on the view, are dropped. Each accepted tap also flips the fragment's
 * showQrCode flag.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TapSelectorTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop:Int,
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
                // Once the pointer passes the slop this returns false, and the final UP will be
                // ignored as a drag.
                return !(debounceLeaveItemView(deltaX, deltaY))
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                //ignore touches delivered while the window is obscured
                val obscuredFlag = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED
                if (obscuredFlag != 0) {
                    return false
                }
                val lastTime = getViewTagValue(view)
                val currentTime = System.currentTimeMillis()
                // Example: a sheet opened at 0 ms blocks taps until 801 ms, so a fast double tap
                // shows one sheet and flips showQrCode once.
                if (currentTime - lastTime > 800L || view is Checkable) {
                    setViewTagValue(view, currentTime)
                    // Flipped before the sheet is shown, on every accepted tap, whatever is later
                    // picked in the sheet.
                    fragment.showQrCode = !fragment.showQrCode
                    // The sheet gets the QRPAY2_025 title, the fragment's switchOptions, and a
                    // SwitchOptionListener built on the same fragment for the selection callback.
                    val bottomSheet = CommonSelectorBottomSheetFragment(
                        fragment.getString(R.string.QRPAY2_025),
                        fragment.switchOptions,
                        SwitchOptionListener(fragment)
                    )
                    // Shown with the parent fragment manager under a fixed tag string.
                    bottomSheet.show(fragment.parentFragmentManager, "CommonSelectorBottomSheetFragment.kt")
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
