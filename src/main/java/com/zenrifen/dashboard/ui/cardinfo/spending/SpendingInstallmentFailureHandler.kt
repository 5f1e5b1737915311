package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class SpendingInstallmentFailureHandler (private val liveResult: MutableLiveData<Any>) : (Failure) -> Any {
    /**
     * Posts the failure to liveResult as an error, then returns the same failure unchanged.
     */
    override fun invoke(failure: Failure): Any = failure.also { liveResult.value = Response.Error(it) }
}
