/*
 * Connects the use case's Result to LiveData. invoke passes both branches to Result.result, where
 * CardInfoFailureCallback posts Response.Error and CardInfoSuccessCallback posts Response.Success
 * to the same liveResult.
 */
package com.zenrifen.cardinfo.ui.accountdetails

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Response
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class CardInfoResultCallback(
    private val liveResult: MutableLiveData<Response<GetCardInfoResponse>>
) : (Result<Failure, GetCardInfoResponse>) -> Unit {
    override fun invoke(it: Result<Failure, GetCardInfoResponse>) {
        it.result(
            CardInfoFailureCallback(
                liveResult
            ), CardInfoSuccessCallback(
                liveResult
            )
        )
    }
}
