package com.zenrifen.cardinfo.ui.management

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

/**
 * Shared step of the view models' failure handlers: the failure goes to the screen's live data as
 * a Response.Error (postValue, so it may be called off the main thread).
 */
object ManagementHelpers {
    fun <T> postFailure(failure: Failure, data: MutableLiveData<Response<T>>) {
        data.postValue(Response.Error(failure))
    }

    fun <T> handleFailure(failure: Failure, data: MutableLiveData<Response<T>>) = failure.handleFailure(data)
}

/** A failure of a use case, posted to the screen's live data as a Response.Error. */
fun <T> Failure.postFailure(data: MutableLiveData<Response<T>>) = ManagementHelpers.postFailure(this, data)

/** A successful answer of a use case, posted to the screen's live data as a Response.Success. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<Response<T>>.postSuccess(data: FormData) = postValue(Response.Success(data as T))

/** Like postFailure, set at once: use cases call back on the main thread. */
fun <T> Failure.handleFailure(data: MutableLiveData<Response<T>>) {
    data.value = Response.Error(this)
}

/** Like postSuccess, set at once: use cases call back on the main thread. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<Response<T>>.handleSuccess(data: FormData) {
    value = Response.Success(data as T)
}
