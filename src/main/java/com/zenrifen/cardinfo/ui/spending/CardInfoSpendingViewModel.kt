/*
 * Fetches a card's spending info through the use case and publishes its loading, error and success
 * states to one SingleEventLiveData, which the spending fragment observes.
 */
package com.zenrifen.cardinfo.ui.spending

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.CardSpendingInfoRequest
import com.zenrifen.apilayer.repository.card.CardSpendingInfoResponse
import com.zenrifen.apilayer.usecase.card.GetCardSpendingInfoUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class CardInfoSpendingViewModel(
    private val getCardSpendingInfoUseCase: GetCardSpendingInfoUseCase
) : ViewModel() {

    val result = SingleEventLiveData<Response<CardSpendingInfoResponse>>()

    fun getCardSpendingInfo(accNo: String) {
        // Loading is posted before the request so the spinner appears first; postValue lets the
        // use case callback update the live data from any thread.
        result.postValue(Response.Loading)
        // Failures and successful responses are both forwarded to the observed live data
        getCardSpendingInfoUseCase.invoke(CardSpendingInfoRequest(accNo)) { outcome ->
            outcome.result({ failure ->
                result.postValue(Response.Error(failure))
                failure
            }, { data ->
                result.postValue(Response.Success(data))
                data
            })
        }
    }
}
