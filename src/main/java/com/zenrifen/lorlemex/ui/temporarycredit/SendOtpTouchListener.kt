/*
 * Sends a one-time-password request with the fixed code "TEMPCREDITLINE" when the button gets a
 * tap rather than a drag. Start coordinates live in the caller-supplied refs, and move and up
 * compare against touchSlop on each axis. An accepted up is dropped if the window is obscured, and
 * is debounced through a timestamp in the view's tag. The outcome reaches customerOtpSendResult
 * through SendOtpHandler.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Touch listener for Send Otp button.
 */
class SendOtpTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    button: Button,
    val activity: ConfirmTemporaryCreditActivity
) : View.OnTouchListener {
    val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop
                // Example with touchSlop 8: moving 3 px across and 4 px down stays within
                // tolerance, so true is returned.
                return isTouchWithinScrollTolerance
            }
            MotionEvent.ACTION_UP -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop

                if (isTouchWithinScrollTolerance) {
                    // Ignore touches delivered while the window is obscured.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }

                    // Example: last accepted tap at 2000 ms, this one at 2900 ms; 900 is over 800,
                    // so the OTP is sent and 2900 becomes the new tag value.
                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps repeated within 800 ms are swallowed unless the view is checkable.
                    if ((currentTimeMillis - view.getViewTagValue() > 800L)
                        || view is Checkable
                    ) {
                        view.setViewTagValue(currentTimeMillis)

                        val viewModel = activity.viewModel
                        // Loading is set first so observers of customerOtpSendResult see it before
                        // SendOtpHandler delivers the outcome.
                        viewModel.customerOtpSendResult.value = Response.Loading
                        viewModel.customerOtpSendUseCase(
                            CustomerOtpSendRequest("TEMPCREDITLINE"),
                            false,
                            SendOtpHandler(viewModel)
                        )
                    }

                    return true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
