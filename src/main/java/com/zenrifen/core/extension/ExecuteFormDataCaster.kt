package com.zenrifen.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ExecuteFormDataCaster(
    private val liveResult: MutableLiveData<Response<Any>>
) : (Any) -> FormData {
    override fun invoke(value: kotlin.Any): FormData {
        liveResult.value = Response.Success(value as FormData)
        // Casts after the call. A value that is not FormData throws ClassCastException. Null
        // cannot arrive because the parameter is non-null Any.
        return value as FormData
    }
}
