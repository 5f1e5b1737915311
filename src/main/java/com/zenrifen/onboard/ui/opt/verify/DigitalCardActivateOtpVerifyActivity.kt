/*
 * Runs OTP verification and resend for card activation on top of the pay-bill OTP screen, adding
 * the card number to each request. readIntentExtras sets cardNumber and flowType first. submitOtp
 * and resendOtp then turn user actions into card-activation requests for the injected view model,
 * and observeViewModel handles its two result streams. A verify status of "0000" closes the screen
 * with a result display, and the retMsgCode CCOTP00012 in the physical-card flow closes it with an
 * exceed flag. A successful resend replaces resendDisplay, so the next resend uses the newest
 * reference numbers.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.content.Intent
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.OtpResendRegisterDisplay
import lifecycle.observeLiveData
import org.koin.android.ext.android.inject

open class DigitalCardActivateOtpVerifyActivity : PayBillOtpVerifyActivity() {

    private val viewModel by inject<CardActiveViewModel>()
    /**
     * Stays empty until readIntentExtras runs and is sent unchanged in every verify and resend
     * request; it is protected so subclasses can read or set it.
     */
    protected var cardNumber = ""

    override fun observeViewModel() {
        super.observeViewModel()

        // Only server errors carry a retMsgCode, and any other failure gives an empty string here,
        // so it drops to handleFailure.
        observeLiveData(viewModel.cardActiveVerifyOtpResult, this) {
            handleResponse(
                response = it,
                onError = { error ->
                    val retMsgCode =
                        (error.failure as? Failure.ServerError)?.formData?.retMsgCode.orEmpty()
                    when {
                        // Too many OTP attempts while activating a physical card
                        flowType == "PHYSICAL_CARD_ACTIVATE" &&
                                retMsgCode == "CCOTP00012" -> onCancel()
                        else -> handleFailure(error.failure)
                    }
                    true
                },
                onSuccess = { respond ->
                    when (respond.status) {
                        "0000" -> {
                            // Only status "0000" counts as success; any other status shows the
                            // server's retMessage through handleError, and the screen stays open.
                            finishWithCardActivation(respond)
                        }
                        else -> handleError(object : Failure.FeatureFailure() {
                            override val message: String?
                                get() = respond.retMessage
                        })
                    }
                }
            )
        }

        observeLiveData(viewModel.cardActiveResendOtpResult, this) {
            handleResponse(
                response = it,
                onError = { error ->
                    handleFailure(error.failure)
                    true
                },
                onSuccess = { respond ->
                    when (respond.status) {
                        "0000" -> {
                            // Storing this makes resendOtp use these reference numbers instead of
                            // citizenDisplay from now on.
                            resendDisplay = OtpResendRegisterDisplay(
                                respond.status,
                                respond.otpRefNo,
                                respond.otpSystemRefNo,
                                null,
                                null
                            )
                            // Shows the new OTP reference so the user can match it to the latest
                            // message.
                            binding.tvReferCode.run {
                                text = resendDisplay?.otpRefNo
                            }
                        }
                        else -> handleError(object : Failure.FeatureFailure() {
                            override val message: String?
                                get() = respond.retMessage
                        })
                    }
                }
            )
        }
    }

    final override fun resendOtp() {
        // Before any successful resend, the references come from citizenDisplay; missing values on
        // either path are sent as empty strings, not null.
        val request = if (resendDisplay != null) {
            CardActiveResendOtpRequest(
                cardNumber = cardNumber,
                otpRefNo = resendDisplay?.otpRefNo.orEmpty(),
                otpSystemRefNo = resendDisplay?.otpSystemRefNo.orEmpty()
            )
        } else {
            CardActiveResendOtpRequest(
                cardNumber = cardNumber,
                otpRefNo = citizenDisplay?.otpRefNo.orEmpty(),
                otpSystemRefNo = citizenDisplay?.otpSystemRefNo.orEmpty()
            )
        }
        viewModel.resendOtp(request)
    }

    final override fun submitOtp(request: OtpVerifyRegisterRequest) {
        // OtpVerifyRegisterRequest has no card number, so it comes from the field, and null OTP
        // values become empty strings.
        val verifyRequest = CardActiveVerifyOtpRequest(
            cardNumber = cardNumber,
            otpRefNo = request.otpRefNo.orEmpty(),
            otpCode = request.otpCode.orEmpty(),
            otpSystemRefNo = request.otpSystemRefNo.orEmpty()
        )
        viewModel.verifyOtp(verifyRequest)
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // super runs first and may set flowType, but this line replaces it; a missing extra gives
        // "", which never matches the physical-card check.
        cardNumber = intent?.getStringExtra("EXTRA_CARD_NO").orEmpty()
        flowType = intent?.getStringExtra("EXTRA_OTP_FLOW_TYPE").orEmpty()
    }

    final override fun onCancel() {
        // The result code is RESULT_OK as on success, so callers must check the exceed extra to
        // tell the two outcomes apart.
        val intent = Intent()
        intent.putExtra("EXTRA_DIGITAL_CARD_ACTIVATE_OTP_EXCEED", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    open fun finishWithCardActivation(res: CardActiveVerifyOtpResponse) {
        val status = res.status
        val refAuthToken = res.refAuthToken
        // Uses the card number returned by the server when it is not empty; otherwise keeps the
        // one read from EXTRA_CARD_NO.
        val cardNumber = if (!res.cardNumber.isNullOrEmpty()) res.cardNumber.orEmpty() else this.cardNumber
        // The status, token and chosen card number go back to the caller under
        // EXTRA_DIGITAL_CARD_ACTIVATE_RESPONSE; this method is open so subclasses can return a
        // different result.
        val display = CardActiveVerifyOtpResponseDisplay(status, refAuthToken, cardNumber)
        val intent = Intent()
        intent.putExtra("EXTRA_DIGITAL_CARD_ACTIVATE_RESPONSE", display)
        setResult(RESULT_OK, intent)
        finish()
    }

}
