/*
 * Holds one LiveData per remote step of a point redemption and starts each step through its use
 * case. Each request method first publishes Loading. It then hands the use case a handler that
 * later writes Error or Success into the matching LiveData. The consent handlers take the view
 * model itself and read its fields. Callers observe the LiveData rather than receive return
 * values.
 */
package com.zenrifen.renvirix.ui.confirm

import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import com.zenrifen.apilayer.usecase.point.RedeemConfirmUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class PointRedeemConfirmViewModel(
    val getRandomOrderIdUseCase: GetRandomOrderIdUseCase,
    val redeemConfirmUseCase: RedeemConfirmUseCase,
    val getConsentUseCase: GetConsentUseCase,
    val saveConsentUseCase: SaveConsentUseCase
) : ViewModel() {

    /**
     * Each field shows Loading while a request runs, and the handler's Error or Success then
     * overwrites it.
     */
    val randomOrderIdResult = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val redeemConfirmResult = MutableLiveData<Response<RedeemConfirmResponse>>()
    val getConsentResult = MutableLiveData<Response<GetConsentResponse>>()
    val saveConsentResult = MutableLiveData<Response<SaveConsentResponse>>()
    /**
     * SaveViewConsentResultHandler publishes into this field; no method of this class writes it.
     */
    val saveViewConsentResult = MutableLiveData<Response<SaveConsentResponse>>()

    fun getRandomOrderId() {
        val param = GetRandomOrderIdRequest()
        // Loading is posted rather than set, so this line may run off the main thread, while the
        // outcome below is assigned directly.
        randomOrderIdResult.postValue(Response.Loading)
        getRandomOrderIdUseCase.invoke(param) {
            it.result(
                { failure ->
                    randomOrderIdResult.value = Response.Error(failure)
                    failure
                },
                { data ->
                    randomOrderIdResult.value = Response.Success(data)
                    data as FormData
                }
            )
        }
    }

    /** Redeems the chosen reward (v2/point/redeem) into redeemConfirmResult. */
    fun redeemConfirm(
        cardNo: String, catCode: String, productId: String, point: Double, credit: Double, qty: Int,
        pointOnly: String, randomOrderId: String, expDate: String
    ) {
        redeemConfirmResult.value = Response.Loading
        // The arguments are positional: the fourth is passed as null and expDate comes before
        // pointOnly, so they must follow RedeemConfirmRequest's constructor order. The caller
        // supplies randomOrderId; this method never reads randomOrderIdResult.
        redeemConfirmUseCase(
            RedeemConfirmRequest(cardNo, catCode, productId, null, expDate, pointOnly, point, credit, qty, randomOrderId),
            result = RedeemConfirmResultHandler(redeemConfirmResult)
        )
    }

    /** Loads the consent text the reward needs (v1/ktc/GetConsent) into getConsentResult. */
    fun getConsent(consentCode: String, language: String) {
        // Loading is set before the call so observers see it even if the handler fires at once.
        getConsentResult.value = Response.Loading
        getConsentUseCase(GetConsentRequest(consentCode, language), result = GetConsentResultHandler(this))
    }

    /** Saves the customer's answer to the consent (v1/ktc/SaveConsent) into saveConsentResult. */
    fun saveConsent(request: SaveConsentRequest) {
        // Loading is set before the use case runs so observers see it before any outcome.
        saveConsentResult.value = Response.Loading
        saveConsentUseCase(request, result = SaveConsentResultHandler(this))
    }
}
