package com.zenrifen.lorvovo.ui.statement

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/**
 * Posts the failure as the LiveData's Error state.
 */
internal fun <T> MutableLiveData<Response<T>>.triggerError(failure: Failure) {
    value = Response.Error(failure)
}
