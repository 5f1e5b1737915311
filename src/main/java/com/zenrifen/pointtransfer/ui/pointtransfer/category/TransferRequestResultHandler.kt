/*
 * Passes it.result a new failure handler and success handler on each call; both share liveResult,
 * publishing a failure as Response.Error and a success as Response.Success.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class TransferRequestResultHandler(private val liveResult: MutableLiveData<Any?>) :
    (Result<Failure, RedeemResponse>) -> Unit {
    override fun invoke(it: Result<Failure, RedeemResponse>) {
        it.result(
            TransferRequestFailureHandler(liveResult),
            TransferRequestSuccessHandler(liveResult),
        )
    }
}
