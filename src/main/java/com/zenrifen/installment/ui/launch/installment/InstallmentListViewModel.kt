/*
 * Loads the installment payment list for one card and publishes each step on resultLiveData.
 * getInstallmentList posts Loading, calls InstallmentPaymentListUseCase, and sets Error or Success
 * from the callback.
 */
package com.zenrifen.installment.ui.launch.installment

import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListResponse
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentListViewModel(
    private val installmentListUseCase: InstallmentPaymentListUseCase
) : ViewModel() {

    /**
     * For each call to getInstallmentList this carries Loading, then either Error or Success.
     */
    val resultLiveData = SingleEventLiveData<Response<InstallmentPaymentListResponse>>()

    fun getInstallmentList(cardInfo: CardInfo2) {
        // A null card number is sent as an empty string, so the request is still made.
        val request = InstallmentPaymentListRequest(
            cardNo = cardInfo.cardNoDecrypt ?: ""
        )
        resultLiveData.postValue(Response.Loading)
        // Both branches return a value to result(): the failure itself, or the data cast to
        // FormData. A success payload that is not an InstallmentPaymentListResponse throws
        // ClassCastException.
        installmentListUseCase(request) { result ->
            result.result(
                onFailure = { failure ->
                    resultLiveData.value = Response.Error(failure)
                    failure
                },
                onSuccess = { data ->
                    resultLiveData.value = Response.Success(data as InstallmentPaymentListResponse)
                    data as FormData
                }
            )
        }
    }
}
