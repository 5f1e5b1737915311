/*
 * Fetches card information by id and publishes each stage to cardInfoResult: Loading first, then
 * the result that CardInfoResultCallback writes.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class CardInfoViewModel(private val cardInfoUseCase: GetCardInfoUseCase) : ViewModel() {

    val cardInfoResult = SingleEventLiveData<Response<GetCardInfoResponse>>()

    /**
     * The cast lets the typed live data be handed to the callback, which takes untyped values; the
     * callback only writes Response.Success or Response.Error into it.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCardInfo(cardId: String) {
        cardInfoResult.value = Response.Loading
        cardInfoUseCase(
            GetCardInfoRequest(cardId = cardId),
            result = CardInfoResultCallback(cardInfoResult as MutableLiveData<Any>)
        )
    }
}
