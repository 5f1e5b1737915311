package com.zenrifen.onboard.ui.terms

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/**
 * Publishes the failure as Response.Error; must be called on the main thread.
 */
internal fun <T> MutableLiveData<Response<T>>.error(failure: Failure) {
    value = Response.Error(failure)
}
