package com.zenrifen.pointtransfer.ui.pointtransfer.category

import com.zenrifen.networks.model.Response

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

/**
 * Returns the failure it was given unchanged, after publishing it to liveResult as Response.Error.
 */
class TransferRequestFailureHandler(private val liveResult: MutableLiveData<Any?>) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure) = failure.also { liveResult.value = Response.Error(it) }
}
