package com.zenrifen.pointtransfer.ui.pointtransfer.category

import com.zenrifen.networks.model.Response

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

/**
 * The a_2.z call runs before the cast, so it still runs when the cast then throws. The cast throws
 * if the value is null or not a FormData.
 */
class MaaiPointSuccessHandler(private val liveResult: MutableLiveData<Any?>) :
    (Any?) -> FormData {
    override fun invoke(any: Any?) =
        any.also {
            liveResult.value = Response.Success(it as FormData)
        } as FormData
}
