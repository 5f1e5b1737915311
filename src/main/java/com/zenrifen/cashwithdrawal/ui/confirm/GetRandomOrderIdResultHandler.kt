/*
 * Splits an order id Result into its two outcomes by passing Result.result a failure handler and a
 * success handler. Both are constructed on each call and are bound to the single LiveData given
 * here.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class GetRandomOrderIdResultHandler(private val liveResult: MutableLiveData<Response<GetRandomOrderIdResponse>>) :
    (Result<Failure, GetRandomOrderIdResponse>) -> Unit {

    override fun invoke(it: Result<Failure, GetRandomOrderIdResponse>) {
        it.result(
            GetRandomOrderIdFailureHandler(liveResult = liveResult),
            GetRandomOrderIdSuccessHandler(liveResult = liveResult)
        )
    }
}
