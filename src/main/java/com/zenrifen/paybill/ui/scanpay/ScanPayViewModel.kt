/*
 * Fetches card details and a payment code for the scan-and-pay screen and exposes each result as
 * LiveData. Each call first posts Response.Loading, then hands a request to its use case. The use
 * case callback maps a failure to Response.Error and a non-null success to Response.Success. The
 * two LiveData fields are separate, so observers of cardInfoResult and codeResult each see their
 * own loading, success and error states.
 */
package com.zenrifen.paybill.ui.scanpay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.apilayer.repository.paybill.GetCodeRequst
import com.zenrifen.apilayer.repository.paybill.GetCodeResponse
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.apilayer.usecase.paybill.GetCodeUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class ScanPayViewModel(
    private val getCardInfoUseCase: GetCardInfoUseCase,
    private val getCodeUseCase: GetCodeUseCase,
) : ViewModel(), KoinComponent {

    val cardInfoResult = MutableLiveData<Response<GetCardInfoResponse>>()
    val codeResult = MutableLiveData<Response<GetCodeResponse>>()

    fun getCardInfo(card: CardInfo2) {
        // A card with no account or no account number is looked up by card number with type C.
        // Otherwise it is looked up by account number with type A, and that branch is reached only
        // when accountNo was read as non-null.
        val requst = if(card.account == null || card.account?.accountNo == null) {
            GetCardInfoRequest(
                cardId = card.cardNo,
                type = "C",
            )
        }
        else {
            GetCardInfoRequest(
                type = "A",
                accountId = card.account?.accountNo!!,
            )
        }
        // Observers see Loading until the callback writes an error or a success.
        cardInfoResult.value = Response.Loading
        getCardInfoUseCase.invoke(requst) {
            it.result(
                onFailure = { error ->
                    cardInfoResult.value = Response.Error(error)
                    error
                },
                onSuccess = { response ->
                    if (response != null) {
                        // A null success response leaves cardInfoResult at Loading.
                        cardInfoResult.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

    fun getCode(card: CardInfo2, amount: Double) {
        // The code request is built from productId, cardNo and amount, in that positional order.
        val requst = GetCodeRequst(
            card.productId,
            card.cardNo,
            amount
        )
        // Loading is posted before the call, just as in getCardInfo.
        codeResult.value = Response.Loading
        getCodeUseCase.invoke(requst) {
            it.result(
                onFailure = { error ->
                    codeResult.value = Response.Error(error)
                    error
                },
                onSuccess = { response ->
                    if (response != null) {
                        // As with card info, a null success keeps codeResult at Loading.
                        codeResult.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

}
