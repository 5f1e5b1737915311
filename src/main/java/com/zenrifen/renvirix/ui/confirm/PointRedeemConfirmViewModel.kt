package com.zenrifen.renvirix.ui.confirm

import androidx.activity.result.a_2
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

/**
 * Holds one LiveData per remote call, so each observer reacts only to the state of its own
 * request.
 */
class PointRedeemConfirmViewModel(
    val getRandomOrderIdUseCase: GetRandomOrderIdUseCase,
    val redeemConfirmUseCase: RedeemConfirmUseCase,
    val getConsentUseCase: GetConsentUseCase,
    val saveConsentUseCase: SaveConsentUseCase
) : ViewModel() {

    val randomOrderIdResult = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val redeemConfirmResult = MutableLiveData<Response<RedeemConfirmResponse>>()
    val getConsentResult = MutableLiveData<Response<GetConsentResponse>>()
    val saveConsentResult = MutableLiveData<Response<SaveConsentResponse>>()
    /**
     * Kept apart from saveConsentResult so the results of the two save calls never overwrite each
     * other.
     */
    val saveViewConsentResult = MutableLiveData<Response<SaveConsentResponse>>()

    fun getRandomOrderId() {
        val param = GetRandomOrderIdRequest()
        // Loading is posted before the call starts, so observers see it ahead of any result.
        // postValue may be called from any thread.
        randomOrderIdResult.postValue(Response.Loading)
        getRandomOrderIdUseCase.invoke(param) {
            it.result(
                { failure ->
                    a_2.y(failure, randomOrderIdResult)
                    failure
                },
                { data ->
                    a_2.z(data, randomOrderIdResult, data, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
                    // Throws if the response is null or is not a FormData.
                    data as FormData
                }
            )
        }
    }
}
