/*
 * Failure callback that sets the LiveData to Response.Error synchronously and returns the same
 * failure unchanged.
 */
package com.zenrifen.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ExecuteFailureHandler(
    private val liveResult: MutableLiveData<Response<Any>>
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        liveResult.value = Response.Error(failure)
        return failure
    }
}
