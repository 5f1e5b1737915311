/*
 * Shows the screen for a failed OTP verification. It has a retry tip built from a time string
 * passed in the launching intent, and two buttons that each get their own touch listener.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewConfiguration
import android.widget.Button
import kotlin.jvm.internal.Ref

import androidx.viewbinding.ViewBinding

import com.zenrifen.app.R
import com.zenrifen.app.databinding.ActivityOtpVerifyFailedBinding
import com.zenrifen.onboard.ui.common.BaseOnboardActivity

class OtpVerifyFailedActivity : BaseOnboardActivity<ActivityOtpVerifyFailedBinding>() {

    var timeDisplay: String = ""

    override fun getViewBinding() = ActivityOtpVerifyFailedBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The suppression covers lint's warning for views that are given an OnTouchListener without a
     * matching performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setUpViews() {
        // Falls back to an empty string when the intent or the extra is absent, so the tip is
        // still formatted.
        timeDisplay = intent?.getStringExtra(EXTRA_TIME_DISPLAY).orEmpty()

        with(binding as ActivityOtpVerifyFailedBinding) {
            tvTipsRetry.text = getString(R.string.otp_tips_retry_next_day, timeDisplay)

            // Each listener gets two new float holders and the system touch slop, the distance in
            // pixels a touch may move before it counts as a scroll. The two buttons therefore
            // share no touch state.
            btnCallTel.bindTelCallOnTouch(context = this@OtpVerifyFailedActivity)
            btnVoiceCall.bindVoiceCallOnTouch(context = this@OtpVerifyFailedActivity)
        }
    }

    /** Taps on the call button are logged by PhoneCallTouchListener. */
    private fun Button.bindTelCallOnTouch(context: OtpVerifyFailedActivity) = setOnTouchListener(
        PhoneCallTouchListener(Ref.FloatRef(), Ref.FloatRef(), ViewConfiguration.get(context).scaledTouchSlop, this, context)
    )

    /** Taps on the voice call button are logged by VoiceCallTouchListener. */
    private fun Button.bindVoiceCallOnTouch(context: OtpVerifyFailedActivity) = setOnTouchListener(
        VoiceCallTouchListener(Ref.FloatRef(), Ref.FloatRef(), ViewConfiguration.get(context).scaledTouchSlop, this, context)
    )

    companion object {
        const val EXTRA_TIME_DISPLAY = "EXTRA_TIME_DISPLAY"
    }
}
