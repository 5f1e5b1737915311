package com.zenrifen.dashboard.ui.cardinfo.points

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

class PointsInfoSuccessHandler (private val liveResult: MutableLiveData<Any>) : (Any?) -> FormData {
    /**
     * a_2.z runs before the cast, so a null or non-FormData value reaches it before the cast
     * throws.
     */
    override fun invoke(it: Any?) : FormData =
        it.also { data ->
            androidx.activity.result.a_2.z(data, liveResult, data,
                "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
        } as FormData
}
