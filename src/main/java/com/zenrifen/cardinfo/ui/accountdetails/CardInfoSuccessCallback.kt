package com.zenrifen.cardinfo.ui.accountdetails

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

class CardInfoSuccessCallback(
    private val liveResult: MutableLiveData<Any>
) : (Any?) -> FormData {
    override fun invoke(data: Any?): FormData {
        a_2.z(data, liveResult, data, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
        // Throws if data is null or is not a FormData. Otherwise the same object is returned.
        return data as FormData
    }
}
