/*
 * Filters raw touches on the amount-entry confirm button so that only a tap counts. A tap must
 * stay within the touch slop, must not come from an obscured window, and must come more than 800
 * ms after the last accepted tap. The start position is kept in two Ref.FloatRef objects supplied
 * by the caller and shared across the DOWN, MOVE and UP events of one gesture. An accepted tap
 * hides the keyboard and copies the entered amount into the fragment's qrInfo. It then either
 * shows an error for a zero amount or pushes QrPayConfirmFragment onto the back stack.
 */
package com.zenrifen.qrpay.ui.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hideKeyboard
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ConfirmButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val fragment: QrPayInputFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // Records where the gesture began; returning true keeps the later MOVE and UP events
            // coming to this listener.
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Consumed while the finger stays within touchSlop on both axes; for example, with
                // a slop of 16 a move 20 px sideways makes this return false.
                !(abs(event.x - downX.element) > touchSlop
                        || abs(event.y - downY.element) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - downX.element) > touchSlop
                    || abs(event.y - downY.element) > touchSlop) {
                    // cancel the action,
                    // we might be performing a scrolling.
                    return true
                }
                // Ignore touches delivered while the window is obscured.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }
                // The last accepted tap time is kept in the tag of the constructor's view, not the
                // event's view parameter. With a last tap at 1000 ms, a tap at 1700 ms falls
                // inside the 800 ms window and is swallowed, while one at 1900 ms goes through.
                // Checkable views skip this throttle.
                val currentTime = System.currentTimeMillis()

                // Prevents double-click.
                if ((currentTime - this.view.getViewTagValue()) <= 800L
                    && this.view !is Checkable) {
                    return true
                }

                // Update the tag with current time.
                this.view.setViewTagValue(currentTime)
                (this.view as AppCompatButton)

                fragment.requireActivity().hideKeyboard()
                fragment.binding.amountInput.clearFocus()
                // The amount is written into qrInfo before it is validated, so a zero amount that
                // is then rejected is still stored there.
                fragment.qrInfo?.amount = fragment.binding.amountInput.getAmount().toString()
                val activity = fragment.activity as QrPayActivity
                if (fragment.binding.amountInput.getAmount() == 0.0 ||
                        fragment.binding.amountInput.getAmount().toString() == "") {
                    activity.showCommonError(activity.getString(R.string.QRPAY_045))
                    return true
                }
                // When the QR code carried a preset amount, the input is reset to 0.0 after its
                // value has already been copied into qrInfo.
                if (fragment.qrInfo?.isAmountSet == true) {
                    fragment.binding.amountInput.setAmount("0.0")
                }
                // Navigation happens only when both a selected card and qrInfo exist; otherwise
                // the tap is consumed after the steps above.
                fragment.selectedCard?.let {
                    val activity = fragment.activity as QrPayActivity
                    val qrInfo = fragment.qrInfo
                    qrInfo?.let { info ->
                        activity.supportFragmentManager.beginTransaction()
                            .add(R.id.layoutContainer, QrPayConfirmFragment().apply {
                                arguments =
                                    Bundle().apply {
                                        putParcelable(
                                            "EXTRA_SELECTED_CARD",
                                            it
                                        )
                                        putParcelable("EXTRA_QR_INFO_DISPLAY", info)
                                    }
                            }, "QrPayConfirmFragment.kt")
                            .addToBackStack("QrPayConfirmFragment.kt")
                            .commit()
                    }
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }

}
