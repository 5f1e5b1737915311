package com.zenrifen.cashwithdrawal.ui.input

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentRateSuccessHandler(private val liveResult: MutableLiveData<Response<FormData>>)
    : (Any?) -> FormData {

    /**
     * The final cast needs a non-null FormData. A null or different type throws after a_2.z has
     * run.
     */
    override operator fun invoke(response: Any?): FormData {
        a_2.z(response, liveResult, response,
                "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
        return response as FormData
    }
}
