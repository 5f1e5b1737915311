/*
 * Exposes four OTP-related server calls, each paired with its own observable result: verifying and
 * resending a registration OTP, changing a PIN, and requesting an ATM PIN change OTP. Every public
 * method first sets its result to Response.Loading and then invokes the matching use case. The use
 * case receives a callback object built with this view model, so any later value of that result
 * depends on that callback.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRequest
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestResponse
import com.zenrifen.apilayer.repository.custops.ChangePinRequest
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.repository.custops.ChangePinResponse
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterResponse
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterResponse
import com.zenrifen.apilayer.usecase.card.ChangeATMPinRequestUseCase
import com.zenrifen.apilayer.usecase.custops.ChangePinUseCase
import com.zenrifen.apilayer.usecase.custreg.OtpResendRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class OtpVerifyViewModel(val otpVerifyRegisterUseCase: OtpVerifyRegisterUseCase,
  val otpResendRegisterUseCase: OtpResendRegisterUseCase,
  val changeATMPinReqUseCase: ChangeATMPinRequestUseCase,
  val changePinUseCase: ChangePinUseCase) : TermsViewModel() {

  val resendRegisterResult = MutableLiveData<Response<OtpResendRegisterResponse>>()
  /**
   * Unlike the other three results, verification uses SingleEventLiveData, and its payload type
   * allows a null response.
   */
  val verifyRegisterResult = SingleEventLiveData<Response<OtpVerifyRegisterResponse?>>()
  val changePinResult = MutableLiveData<Response<ChangePinResponse>>()
  val changeAtmPinResult = MutableLiveData<Response<ChangeATMPinRequestResponse>>()

  fun registerVerifyOtp(request: OtpVerifyRegisterRequest) {
    // Loading is set before the use case runs, so observers see the pending state even if the
    // callback answers at once.
    verifyRegisterResult.value = Response.Loading
    otpVerifyRegisterUseCase(request, result = RegisterVerifyOtpCallback(this))
  }

  fun resendRegisterOtp(request: OtpResendRegisterRequest) {
    resendRegisterResult.value = Response.Loading
    otpResendRegisterUseCase(request, result = ResendRegisterOtpCallback(this))
  }

  fun changePin(request: ChangePinRequest) {
    changePinResult.value = Response.Loading
    changePinUseCase(request, result = ChangePinCallback(this))
  }

  /** Asks the server to send the OTP for an ATM PIN change of cardNo by otpType (SMS or EMAIL). */
  fun changeATMPin(cardNo: String, otpType: String) {
    changeAtmPinResult.value = Response.Loading
    // Unlike the other methods, this one builds its request here from the card number and OTP
    // channel instead of taking a ready request.
    changeATMPinReqUseCase(ChangeATMPinRequestRequest(cardNo, otpType), result = ChangeAtmPinCallback(this))
  }
}
