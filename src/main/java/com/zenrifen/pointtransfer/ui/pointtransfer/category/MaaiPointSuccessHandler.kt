package com.zenrifen.pointtransfer.ui.pointtransfer.category

import com.zenrifen.networks.model.Response

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

/**
 * Publishes the value to liveResult as Response.Success and returns it as a FormData. The casts
 * throw if the value is null or not a FormData.
 */
class MaaiPointSuccessHandler(private val liveResult: MutableLiveData<Any?>) :
    (Any?) -> FormData {
    override fun invoke(any: Any?) =
        any.also {
            liveResult.value = Response.Success(it as FormData)
        } as FormData
}
