/*
 * Maps a redeem call's Result onto the LiveData passed in, with Error for a failure and Success
 * for a response. It holds that LiveData rather than the view model, so any LiveData of the
 * matching type can receive the outcome.
 */
package com.zenrifen.renvirix.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class RedeemConfirmResultHandler(private val liveResult: MutableLiveData<Response<RedeemConfirmResponse>>) : (Result<Failure, RedeemConfirmResponse>) -> Unit {
    override fun invoke(it: Result<Failure, RedeemConfirmResponse>) {
        it.result(
            { failure ->
                liveResult.value = Response.Error(failure)
                failure
            },
            { data ->
                liveResult.value = Response.Success(data)
                data as FormData
            })
    }
}
