/*
 * Fetches card information through GetCardInfoUseCase and exposes each state on cardInfoResult.
 * Loading is posted at once, then Error or Success once CardInfoResultCallback sorts the use
 * case's result.
 */
package com.zenrifen.cardinfo.ui.accountdetails

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class CardInfoAccountDetailsViewModel(
    private val cardInfoUseCase: GetCardInfoUseCase
) : ViewModel() {
    val cardInfoResult = SingleEventLiveData<Response<GetCardInfoResponse>>()

    /** The card's account details (limits, balances, due dates), answered into cardInfoResult. */
    fun getCardInformation(request: GetCardInfoRequest) {
        // Set before the use case is called, so observers see Loading first.
        cardInfoResult.value = Response.Loading
        cardInfoUseCase(request, result = CardInfoResultCallback(cardInfoResult))
    }
}
