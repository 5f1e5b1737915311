package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

class SpendingInstallmentFailureHandler (private val liveResult: MutableLiveData<Any>) : (Failure) -> Any {
    /**
     * Hands the failure and liveResult to a_2.y, then returns the same failure unchanged.
     */
    override fun invoke(failure: Failure): Any = failure.also { androidx.activity.result.a_2.y(it, liveResult) }
}
