package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/**
 * Publishes the failure as Response.Error on liveData; must be called on the main thread.
 */
internal fun <T> setFailureValue(failure: Failure, liveData: MutableLiveData<Response<T>>) {
    liveData.value = Response.Error(failure)
}
