package com.zenrifen.renvirix.ui.subcategory

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

/**
 * Failure branch of a redeem Result; the failure is returned unchanged.
 */
internal class RedeemRequestFailureCallback(private val liveResult: MutableLiveData<Any?>) :
    ((Failure) -> Any?) {
    override fun invoke(failure: Failure): Any? {
        androidx.activity.result.a_2.y(failure, liveResult)
        return failure
    }
}
