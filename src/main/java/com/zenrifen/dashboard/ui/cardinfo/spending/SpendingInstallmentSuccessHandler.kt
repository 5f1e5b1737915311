package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class SpendingInstallmentSuccessHandler (private val liveResult: MutableLiveData<Any>) : (Any?) -> FormData {
    /**
     * The installment value is posted as a success before the cast, so a null or non-FormData
     * value throws there.
     */
    override fun invoke(it: Any?) : FormData =
        it.also { data ->
            liveResult.value = Response.Success(data as FormData)
        } as FormData
}
