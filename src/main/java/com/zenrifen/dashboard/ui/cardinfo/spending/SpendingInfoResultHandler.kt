/*
 * Routes a card spending info Result into liveResult: the failure handler posts Response.Error,
 * the success handler posts Response.Success, and both write to the same LiveData.
 */
package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardSpendingInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class SpendingInfoResultHandler (private val liveResult: MutableLiveData<Any>) : (Result<Failure, CardSpendingInfoResponse>) -> Unit {
    override fun invoke(it: Result<Failure, CardSpendingInfoResponse>) {
        it.result(
            SpendingInfoFailureHandler(liveResult),
            SpendingInfoSuccessHandler(liveResult)
        )
    }
}
