/*
 * Starts three independent PIN requests through their use cases and exposes each result in its own
 * LiveData. Each method first posts Response.Loading, so observers see the request begin at once.
 * It then calls the use case with a request built from its arguments and a result handler holding
 * this view model.
 */
package com.zenrifen.login.ui.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequest
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitRequest
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitResponse
import com.zenrifen.apilayer.repository.custops.ChangePinRequestRequest
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.apilayer.usecase.card.ChangeATMPinUseCase
import com.zenrifen.apilayer.usecase.custlogin.ForgotPinSubmitUseCase
import com.zenrifen.apilayer.usecase.custops.ChangePinRequestUseCase
import com.zenrifen.networks.model.Response

class SetupPinViewModel(
    private val forgotPinSubmitUseCase: ForgotPinSubmitUseCase,
    private val changeATMPinUseCase: ChangeATMPinUseCase,
    private val changePinRequestUseCase: ChangePinRequestUseCase,
) : ViewModel() {

    val forgotPinSubmitResponse =
        MutableLiveData<Response<ForgotPinSubmitResponse>>()

    val changeATMPinResponse =
        MutableLiveData<Response<ChangeATMPinResponse>>()

    val changePinRequestResponse =
        MutableLiveData<Response<ChangePinRequestResponse>>()

    fun forgotPinSubmit(regToken: String, pin: String, citizenId: String) {
        // setValue delivers synchronously and must run on the main thread.
        forgotPinSubmitResponse.value = Response.Loading
        // regToken is sent as the request's authToken.
        forgotPinSubmitUseCase(ForgotPinSubmitRequest(pin = pin, citizenId = citizenId, authToken = regToken), result = ForgotPinSubmitResultHandler(this))
    }

    fun changeATMPin(cardNo: String, pin: String, pinLength: Int) {
        changeATMPinResponse.value = Response.Loading
        // The request takes its values by position, in the order pin, cardNo, and then the length
        // as a string; for example, 6 becomes "6".
        changeATMPinUseCase(ChangeATMPinRequest(pin, cardNo, pinLength.toString()), result = ChangeATMPinResultHandler(this))
    }

    fun changePinRequest(pin: String, oldPin: String) {
        changePinRequestResponse.value = Response.Loading
        // The first parameter, pin, becomes newPin; oldPin passes through unchanged.
        changePinRequestUseCase(ChangePinRequestRequest(oldPin = oldPin, newPin = pin), result = ChangePinRequestResultHandler(this))
    }

}
