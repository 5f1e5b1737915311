package com.zenrifen.pointtransfer.ui.pointtransfer.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

/**
 * The a_2.z call runs before the cast, so it still runs when the cast then throws. The cast throws
 * if the value is null or not a FormData.
 */
class TransferRequestSuccessHandler(private val liveResult: MutableLiveData<Any?>) :
    (Any?) -> FormData {
    override fun invoke(any: Any?) =
        any.also {
            androidx.activity.result.a_2.z(
                it, liveResult, it,
                "null cannot be cast to non-null type com.zenrifen.networks.model.FormData"
            )
        } as FormData
}
