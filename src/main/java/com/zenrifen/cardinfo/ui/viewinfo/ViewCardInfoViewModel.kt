/*
 * Holds three LiveData streams for the card info screen and fills each one from its use case. A
 * call starts the use case with a request, and the callback writes Response.Success or a failure
 * into the matching LiveData. The OTP-status and CVV calls post Response.Loading first, but
 * readTutorial does not, so its observers see only the final result.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRequest
import com.zenrifen.apilayer.repository.card.DigitalGetCvvResponse
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpResponse
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialResponse
import com.zenrifen.apilayer.usecase.card.DigitalGetCvvUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveLockOtpUseCase
import com.zenrifen.apilayer.usecase.tutorial.ReadTutorialUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ViewCardInfoViewModel(
    private val digitalGetCvvUseCase: DigitalGetCvvUseCase,
    private val readTutorialUseCase: ReadTutorialUseCase,
    private val cardActiveLockOtpUseCase: CardActiveLockOtpUseCase,
) : ViewModel() {

    val digitalGetCvvData = MutableLiveData<Response<DigitalGetCvvResponse>>()
    val tutorialData = MutableLiveData<Response<ReadTutorialResponse>>()
    val cardActiveLockOtpData = MutableLiveData<Response<CardActiveLockOtpResponse>>()

    fun checkActivePhysicalCardOtpStatus(cardId: String) {
        // Loading is set before the use case runs so that a result delivered at once is not
        // overwritten by it.
        cardActiveLockOtpData.value = Response.Loading
        val param = CardActiveLockOtpRequest(cardId, "ACTIVE_PHYSICAL_CARD")
        cardActiveLockOtpUseCase(param) {
            // ::handleResponseData picks the overload whose parameter matches the success type,
            // here CardActiveLockOtpResponse.
            it.result({ failure -> handleFailure(failure, cardActiveLockOtpData) }, ::handleResponseData)
        }
    }

    private fun handleResponseData(data: CardActiveLockOtpResponse) {
        cardActiveLockOtpData.value = Response.Success(data)
    }

    /**
     * Generic so that one helper posts failures into any of the three LiveData fields.
     */
    private fun <T> handleFailure(failure: Failure, data: MutableLiveData<Response<T>>) {
        ManagementHelpers.postFailure(failure, data)
    }

    fun readTutorial(tutorialID: String) {
        val param = ReadTutorialRequest(tutorialID)
        readTutorialUseCase(param) {
            it.result({ failure -> handleFailure(failure, tutorialData) }, ::handleResponseData)
        }
    }

    private fun handleResponseData(data: ReadTutorialResponse) {
        tutorialData.value = Response.Success(data)
    }

    /** The card's CVV (after the PIN gave refPinToken), answered into digitalGetCvvData. */
    fun getDigitalCvv(request: DigitalGetCvvRequest) {
        digitalGetCvvData.value = Response.Loading
        // Each call creates a new DigitalCvvResultHandler that writes into this view model's
        // digitalGetCvvData.
        digitalGetCvvUseCase(request, result = DigitalCvvResultHandler(this))
    }
}
