/*
 * Failure half of a redeem result: publishes the failure wrapped in Response.Error to the shared
 * LiveData, then returns the same failure.
 */
package com.zenrifen.renvirix.ui.subcategory

import com.zenrifen.networks.model.Response

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

internal class RedeemRequestFailureCallback(private val liveResult: MutableLiveData<Any?>) :
    ((Failure) -> Any?) {
    override fun invoke(failure: Failure): Any? {
        liveResult.value = Response.Error(failure)
        return failure
    }
}
