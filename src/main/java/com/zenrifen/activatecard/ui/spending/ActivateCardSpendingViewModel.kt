/*
 * Exposes three card calls to the screen: activating the digital card, saving its spending-setting
 * groups and updating spending controls. Each public call first posts Response.Loading to its own
 * LiveData and then runs the matching use case. The use case's callback later posts Response.Fail
 * or Response.Success to that same LiveData. Activation handles its result inline, while the other
 * two calls pass it through handler classes that write back into this view model's fields. Two
 * overloads build requests from the OTP verification response and fall back to the card's number.
 */
package com.zenrifen.activatecard.ui.spending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import com.zenrifen.apilayer.repository.card.DigitalActiveRequest
import com.zenrifen.apilayer.repository.card.DigitalActiveResponse
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingGroup
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRequest
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingResponse
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRequest
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlResponse
import com.zenrifen.apilayer.usecase.card.DigitalActiveUseCase
import com.zenrifen.apilayer.usecase.card.DigitalSpendingSettingUseCase
import com.zenrifen.apilayer.usecase.card.UpdateSpendingControlUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class ActivateCardSpendingViewModel(
    private val digitalSpendingSettingUseCase: DigitalSpendingSettingUseCase,
    private val digitalActiveUseCase: DigitalActiveUseCase,
    private val updateSpendingControlUseCase: UpdateSpendingControlUseCase
) : ViewModel(), KoinComponent {

    /**
     * Observed for the spending-setting save and written by the SetDigitalSpending handlers.
     * Setting value requires the main thread, so use case callbacks must arrive there.
     */
    val spendingSettingResult: MutableLiveData<Response<DigitalSpendingSettingResponse>> =
        MutableLiveData()

    val digitalActiveResult: MutableLiveData<Response<DigitalActiveResponse>> =
        MutableLiveData()

    val updateSpendingControlResult: MutableLiveData<Response<UpdateSpendingControlResponse>> =
        MutableLiveData()

    fun digitalActive(digitalActiveRequest: DigitalActiveRequest) {
        // Loading is posted before the call so observers see it before any Fail or Success.
        digitalActiveResult.value = Response.Loading
        digitalActiveUseCase.invoke(digitalActiveRequest) { res ->
            res.result(
                { failure ->
                    digitalActiveResult.value = Response.Fail(failure)
                    // The lambda's value becomes the result of res.result, and the failure is
                    // returned unchanged.
                    failure
                },
                { response ->
                    response?.let {
                        // A null response posts nothing, which leaves the LiveData at Loading.
                        digitalActiveResult.value = Response.Success(it)
                    }
                    // The response, cast to FormData, is the success branch's value.
                    response as FormData
                }
            )
        }
    }

    fun setDigitalSpending(request: DigitalSpendingSettingRequest) {
        spendingSettingResult.value = Response.Loading
        digitalSpendingSettingUseCase(request, result = SetDigitalSpendingResultHandler(this))
    }

    /** DigitalCardSpendingActivity's calls: the card number and token come from the OTP response, else the card's number. */
    fun setDigitalSpendingSetting(
        card: CardInfo2?,
        otpVerifyResponse: CardActiveVerifyOtpResponseDisplay?,
        groups: List<DigitalSpendingSettingGroup>
    ) = setDigitalSpending(
        DigitalSpendingSettingRequest(otpVerifyResponse?.cardNumber ?: card?.cardNo.orEmpty(), otpVerifyResponse?.refAuthToken.orEmpty(), groups)
    )

    /**
     * With no OTP response and a card numbered 1234, the request gets 1234 and an empty token. If
     * both are null, the card number is empty too.
     */
    fun digitalActive(card: CardInfo2?, otpVerifyResponse: CardActiveVerifyOtpResponseDisplay?) = digitalActive(
        DigitalActiveRequest(otpVerifyResponse?.cardNumber ?: card?.cardNo.orEmpty(), otpVerifyResponse?.refAuthToken.orEmpty())
    )

    fun updateSpendingControl(request: UpdateSpendingControlRequest) {
        updateSpendingControlResult.value = Response.Loading
        updateSpendingControlUseCase(request, result = UpdateSpendingControlResultHandler(this))
    }
}
