/*
 * Adapter for a finished redeem request: passes the Result to its result method with a failure
 * callback first and a success callback second, both writing into the one LiveData given here.
 */
package com.zenrifen.renvirix.ui.subcategory

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class RedeemRequestResultCallback(private val liveResult: MutableLiveData<Any?>) :
    ((Result<Failure, RedeemResponse>) -> Unit) {
    override fun invoke(result: Result<Failure, RedeemResponse>) {
        result.result(
            RedeemRequestFailureCallback(liveResult),
            RedeemRequestSuccessCallback(liveResult)
        )
    }
}
