/*
 * Drives card-activation OTP verification and OTP resend, each with its own LiveData so the screen
 * can tell the two calls' states apart. Each method publishes Loading first, then starts its use
 * case with a handler object built around this view model.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpResponse
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.apilayer.usecase.cardactive.CardActiveResendOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class CardActiveViewModel(
    private val cardActiveVerifyOtpUseCase: CardActiveVerifyOtpUseCase,
    private val cardActiveResendOtpUseCase: CardActiveResendOtpUseCase
) : TermsViewModel() {

    val cardActiveVerifyOtpResult = MutableLiveData<Response<CardActiveVerifyOtpResponse>>()
    val cardActiveResendOtpResult = MutableLiveData<Response<CardActiveResendOtpResponse>>()

    fun verifyOtp(request: CardActiveVerifyOtpRequest) {
        cardActiveVerifyOtpResult.value = Response.Loading
        // Loading is set before the use case starts, so observers see the request as in progress.
        // Assigning value rather than posting means this must run on the main thread.
        cardActiveVerifyOtpUseCase(request, result = CardActiveVerifyOtpResultHandler(this))
    }

    fun resendOtp(request: CardActiveResendOtpRequest) {
        cardActiveResendOtpResult.value = Response.Loading
        cardActiveResendOtpUseCase(request, result = CardActiveResendOtpResultHandler(this))
    }
}
