/*
 * Publishes a failed card-points call as Response.Failure on the shared LiveData, then returns
 * that same failure to the caller.
 */
package com.zenrifen.renvirix.ui.config

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class CheckPointFailureHandler(private val liveResult: MutableLiveData<Response<CardPointsInfoResponse?>>) :
    (Failure) -> Any {

    override fun invoke(failure: Failure): Any {
        liveResult.value = Response.Failure(failure)
        return failure
    }
}
