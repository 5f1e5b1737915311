/*
 * Runs the card-activation screen's network calls. Each public method sets its own LiveData to
 * Loading, passes a request to one use case, and in the callback posts Fail or Success back into
 * that same LiveData for the screen to observe. The three flows (digital-card OTP, physical-card
 * activation and plain activation) share no state except their own LiveData. A success with a null
 * body leaves that LiveData at Loading.
 */
package com.zenrifen.activatecard.ui.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.ActivateCardRequest
import com.zenrifen.apilayer.repository.card.ActivateCardResponse
import com.zenrifen.apilayer.repository.card.FavCardResponse
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpResponse
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateResponse
import com.zenrifen.apilayer.usecase.card.ActivateCardUseCase
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveSendOtpUseCase
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class ActivateCardInputViewModel(
    val activateCardUseCase: ActivateCardUseCase,
    favCardUseCase: FavCardUseCase,
    private val sendOtpUseCase: CardActiveSendOtpUseCase,
    private val physicalCardActivateUseCase: PhysicalCardActivateUseCase
) : ViewModel(), KoinComponent {

    /**
     * requestActivateCard writes activateCardResult. Like every assignment to value in this class,
     * it must happen on the main thread.
     */
    val activateCardResult = MutableLiveData<Response<ActivateCardResponse>>()
    val favCardResult = MutableLiveData<Response<FavCardResponse>>()
    val sendOtpResult = MutableLiveData<Response<CardActiveSendOtpResponse>>()
    val physicalCardResult = MutableLiveData<Response<PhysicalCardActivateResponse>>()

    /**
     * The tap handler calls this for cards that are neither virtual nor physical, and the request
     * already carries the expiry as MMyy.
     */
    fun requestActivateCard(request: ActivateCardRequest) {
        activateCardResult.value = Response.Loading
        // onFailure reposts the error as Fail, and onSuccess posts Success only for a non-null
        // body. Each lambda hands its value back to result().
        activateCardUseCase.invoke(request) { result ->
            result.result(onFailure = {
                activateCardResult.value = Response.Fail(it)
                it
            }, onSuccess = {
                if (it != null) activateCardResult.value = Response.Success(it)
                it as FormData?
            })
        }
    }

    /**
     * Follows the same Loading-then-result sequence as requestActivateCard, for physical cards. A
     * null success body leaves physicalCardResult at Loading.
     */
    fun activatePhysicalCard(request: PhysicalCardActivateRequest) {
        physicalCardResult.value = Response.Loading
        physicalCardActivateUseCase.invoke(request) { result ->
            result.result(onFailure = {
                physicalCardResult.value = Response.Fail(it)
                it
            }, onSuccess = {
                if (it != null) physicalCardResult.value = Response.Success(it)
                it as FormData?
            })
        }
    }

    /**
     * A null cardNumber is sent as an empty string.
     */
    fun sendOtp(cardNumber: String?, type: String) {
        // Loading is posted before the request goes out, as in the other two methods, so a later
        // Fail or Success replaces it.
        sendOtpResult.value = Response.Loading
        // The tap handler calls this with ACTIVE_DIGITAL_CARD for virtual cards.
        sendOtpUseCase.invoke(CardActiveSendOtpRequest(cardNumber.orEmpty(), type)) { result ->
            result.result(onFailure = {
                sendOtpResult.value = Response.Fail(it)
                it
            }, onSuccess = {
                if (it != null) sendOtpResult.value = Response.Success(it)
                it as FormData?
            })
        }
    }
}
