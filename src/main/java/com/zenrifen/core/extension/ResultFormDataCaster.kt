package com.zenrifen.core.extension

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ResultFormDataCaster(
    private val data: MutableLiveData<Response<Any>>
) : (Any) -> FormData {
    override fun invoke(value: Any): FormData {
        data.value = Response.Success(value as FormData)
        // The cast above already made value a FormData; anything else threw ClassCastException
        // there, before the LiveData was set.
        return value
    }
}
