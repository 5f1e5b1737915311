package com.zenrifen.cardinfo.ui.accountdetails

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

class CardInfoFailureCallback(
    private val liveResult: MutableLiveData<Any>
) : (Failure) -> Failure {
    /**
     * Passes the failure and liveResult to a_2.y, then returns the same failure unchanged.
     */
    override fun invoke(failure: Failure): Failure {
        a_2.y(failure, liveResult)
        return failure
    }
}
