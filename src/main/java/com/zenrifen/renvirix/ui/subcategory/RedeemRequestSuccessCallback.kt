package com.zenrifen.renvirix.ui.subcategory

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

internal class RedeemRequestSuccessCallback(private val liveResult: MutableLiveData<Any?>) :
    ((Any?) -> Any?) {
    override fun invoke(data: Any?): Any? {
        androidx.activity.result.a_2.z(
            data,
            liveResult,
            data,
            "null cannot be cast to non-null type com.zenrifen.networks.model.FormData"
        )
        // The unchecked cast throws if data is null or not a FormData.
        return (data as FormData)
    }
}
