package com.zenrifen.cashwithdrawal.ui.input

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentRateSuccessHandler(private val liveResult: MutableLiveData<Response<FormData>>)
    : (Any?) -> FormData {

    /**
     * The final cast needs a non-null FormData. A null or different type throws after the value has been
     * set.
     */
    override operator fun invoke(response: Any?): FormData {
        liveResult.value = Response.Success(response as FormData)
        return response as FormData
    }
}
