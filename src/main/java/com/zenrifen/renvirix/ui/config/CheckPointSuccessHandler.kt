/*
 * Publishes a card-points response, nullable as received, as Response.Success on the shared
 * LiveData. It then returns the same object, typed as FormData, to the caller.
 */
package com.zenrifen.renvirix.ui.config

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class CheckPointSuccessHandler(private val liveResult: MutableLiveData<Response<CardPointsInfoResponse?>>) :
    (CardPointsInfoResponse?) -> FormData {

    override fun invoke(response: CardPointsInfoResponse?): FormData {
        liveResult.value = Response.Success(response)
        return response as FormData
    }
}
