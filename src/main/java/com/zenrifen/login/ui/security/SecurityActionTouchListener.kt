/*
 * Turns a touch on the security action button into one guarded tap. Movement past the slop, an
 * obscured window, or a repeat within 800 ms produces no action. In the registration flow, an
 * accepted tap caches the selected app name and the whitelist and finishes the activity with
 * RESULT_OK. Otherwise it sets otpSendResult to Loading and requests an OTP, with
 * AppSecurityViewModelSendOtp handling the reply.
 */
package com.zenrifen.login.ui.security

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.CachedValues
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The refs keep the ACTION_DOWN position between separate onTouch calls.
 */
internal class SecurityActionTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    val view: Button,
    private val activity: AppSecurityActivity,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y

                // Example: with a down at (10,10), an up at (10,30) and touchSlop 16, the move of
                // 20 exceeds 16, so the event is consumed with no action.
                if (
                    abs(upX - startX.element) > touchSlop || abs(upY - startY.element) > touchSlop
                ) {
                    return true
                }

                // Returning false leaves the event unconsumed and skips the action when another
                // window covers this one.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                // Ignores repeated taps within 800 ms
                val currentTime = System.currentTimeMillis()
                // The tag holds the time of the last accepted tap. A tag of 1000 and a current
                // time of 1700 give 700 ≤ 800, so the tap is dropped. Checkable views are exempt
                // from this check.
                if ((currentTime - view.getViewTagValue() <= 800L) && view !is Checkable) {
                    return true
                } else {
                    view.setViewTagValue(currentTime)
                }

                if (activity.isRegister) {
                    CachedValues.cachedText = activity.getSelectedAppName()
                    CachedValues.cachedItems = activity.collectWhiteList()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // Loading is posted before the request so observers update before the callback
                    // writes Success or Error.
                    activity.viewModel.otpSendResult.value = Response.Loading
                    activity.viewModel.customerOtpSendUseCase.invoke(
                        CustomerOtpSendRequest("SECURITY_WHITELIST"),
                        result = AppSecurityViewModelSendOtp(activity.viewModel),
                    )
                }

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - startX.element
                val moveY = event.y - startY.element
                // Stays true while the finger remains within the slop in both axes.
                return abs(moveX) <= touchSlop && abs(moveY) <= touchSlop
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
