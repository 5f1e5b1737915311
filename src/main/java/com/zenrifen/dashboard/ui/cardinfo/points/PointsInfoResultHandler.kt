/*
 * Hands a card points info Result two handlers, one posting Response.Error and one posting
 * Response.Success, both writing to the single liveResult given at construction.
 */
package com.zenrifen.dashboard.ui.cardinfo.points

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class PointsInfoResultHandler (private val liveResult: MutableLiveData<Any>) : (Result<Failure, CardPointsInfoResponse>) -> Unit {
    override fun invoke(it: Result<Failure, CardPointsInfoResponse>) {
        it.result(
            PointsInfoFailureHandler(liveResult),
            PointsInfoSuccessHandler(liveResult)
        )
    }
}
