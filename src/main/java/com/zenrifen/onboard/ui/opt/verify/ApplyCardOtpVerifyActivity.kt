/*
 * Handles OTP verification for the apply-card flow by sending OTP verify and resend calls through
 * the injected AppSecurityViewModel, not the base activity's own calls. It overrides the base
 * hooks for reading extras, observing, resending and submitting. Both observers count only status
 * "0000" as success; any other status is wrapped as a FeatureFailure carrying retMessage. A
 * successful verify returns refAuthToken to the caller with RESULT_OK and closes the screen. A
 * successful resend stores the new reference numbers so the next resend uses them.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.OtpResendRegisterDisplay
import com.zenrifen.onboard.ui.email.AppSecurityViewModel
import org.koin.android.ext.android.inject
import app.store.AppPreferences

class ApplyCardOtpVerifyActivity : OtpVerifyActivity() {

    private val userSession: AppPreferences by inject()
    private val securityViewModel: AppSecurityViewModel by inject()

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Replaces the citizen id with the one from the session after the base class has read its
        // extras; if citizenDisplay is null it stays null.
        citizenDisplay = citizenDisplay?.copy(citizenId = userSession.citizenId)
        // A missing extra gives an empty flowType rather than null.
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE").orEmpty()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        securityViewModel.apply {
            // Transport failures go to handleFailure; a delivered response still needs its status
            // checked, since it can carry a service error.
            verifyOtpResult.observe(this@ApplyCardOtpVerifyActivity) { resp ->
                handleResponse(resp, onError = {
                    handleFailure(it.failure)
                    true
                }) { response ->
                    // "0000" is the success status of the service
                    if (response.status == "0000") {
                        // The caller reads the token under the key "EXTRA_APPLY_CARD_OTP_RESPONSE"
                        // from the result intent.
                        val data = Intent().apply {
                            putExtra(
                                "EXTRA_APPLY_CARD_OTP_RESPONSE",
                                response.refAuthToken
                            )
                        }
                        setResult(RESULT_OK, data)
                        finish()
                    } else {
                        // Reuses the same failure path as transport errors, showing the service's
                        // retMessage.
                        handleFailure(object : Failure.FeatureFailure() {
                            override val message get() = response.retMessage
                        })
                    }
                }
            }
            resendOtpResult.observe(this@ApplyCardOtpVerifyActivity) { result ->
                handleResponse(result, onError = {
                    handleFailure(it.failure)
                    true
                }) { response ->
                    if (response.status == "0000") {
                        // Saving these numbers makes resendOtp prefer them over citizenDisplay on
                        // the next resend.
                        resendDisplay = OtpResendRegisterDisplay(
                            response.status,
                            response.otpRefNo,
                            response.otpSystemRefNo,
                            null,
                            null
                        )

                        // Shows the new reference code so the user can match it to the latest OTP.
                        binding.tvReferCode.text = resendDisplay?.otpRefNo
                    } else {
                        handleFailure(object : Failure.FeatureFailure() {
                            override val message get() = response.retMessage
                        })
                    }
                }
            }
        }
    }

    /**
     * Does not call super, so the caller always receives RESULT_CANCELED when the user backs out.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun resendOtp() {
        // Picks the reference numbers in order: resendDisplay, then citizenDisplay, then empty
        // strings. Before any successful resend, resendDisplay is null, so citizenDisplay's
        // numbers are used.
        val resendRequest = resendDisplay?.run {
            CustomerOtpResendRequest(
                otpRefNo = otpRefNo.orEmpty(),
                otpSystemRefNo = otpSystemRefNo.orEmpty()
            )
        } ?: citizenDisplay?.run {
            CustomerOtpResendRequest(
                otpRefNo = otpRefNo.orEmpty(),
                otpSystemRefNo = otpSystemRefNo.orEmpty()
            )
        } ?: CustomerOtpResendRequest(otpRefNo = "", otpSystemRefNo = "")

        securityViewModel.resendOtp(resendRequest)
    }

    override fun submitOtp(request: OtpVerifyRegisterRequest) {
        // Maps the base class's register request onto the customer request; null fields become
        // empty strings.
        val verifyOtpRequest = CustomerOtpVerifyRequest(
            otpRefNo = request.otpRefNo.orEmpty(),
            otpCode = request.otpCode.orEmpty(),
            otpSystemRefNo = request.otpSystemRefNo.orEmpty()
        )

        securityViewModel.verifyOtp(verifyOtpRequest)
    }
}
