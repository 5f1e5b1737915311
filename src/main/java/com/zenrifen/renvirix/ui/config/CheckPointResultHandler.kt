/*
 * Passes a card-points result to Result.result with a failure handler and a success handler. Both
 * handlers share one LiveData, so either outcome reaches the same observers.
 */
package com.zenrifen.renvirix.ui.config

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class CheckPointResultHandler(private val liveResult: MutableLiveData<Response<CardPointsInfoResponse?>>) :
    (Result<Failure, CardPointsInfoResponse?>) -> Unit {

    override fun invoke(result: Result<Failure, CardPointsInfoResponse?>) {
        result.result(
            CheckPointFailureHandler(liveResult),
            CheckPointSuccessHandler(liveResult)
        )
    }
}
