/*
 * Splits a Result for one LiveData: a failure goes to ExecuteFailureHandler as Response.Error, and
 * a success goes through ExecuteFormDataCaster, which throws unless the value is FormData.
 */
package com.zenrifen.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class ExecuteResultHandler(
    private val liveResult: MutableLiveData<Response<Any>>
) : (Result<Failure, Any>) -> Unit {

    override fun invoke(result: Result<Failure, Any>) {
        result.result(ExecuteFailureHandler(liveResult), ExecuteFormDataCaster(liveResult))
    }
}
