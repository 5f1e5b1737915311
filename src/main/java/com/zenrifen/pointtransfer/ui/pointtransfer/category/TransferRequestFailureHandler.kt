package com.zenrifen.pointtransfer.ui.pointtransfer.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure

/**
 * Returns the failure it was given unchanged, after passing it and liveResult to a_2.y.
 */
class TransferRequestFailureHandler(private val liveResult: MutableLiveData<Any?>) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure) = failure.also { androidx.activity.result.a_2.y(it, liveResult) }
}
