package com.zenrifen.cardinfo.ui.accountdetails

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Failure

class CardInfoFailureCallback(
    private val liveResult: MutableLiveData<Response<GetCardInfoResponse>>
) : (Failure) -> Failure {
    /**
     * Sets the failure on liveResult as a Response.Error, then returns the same failure unchanged.
     */
    override fun invoke(failure: Failure): Failure {
        liveResult.value = Response.Error(failure)
        return failure
    }
}
