/*
 * Success half of a redeem result: publishes the data as Response.Success and returns it; a null
 * or non-FormData value makes the cast throw.
 */
package com.zenrifen.renvirix.ui.subcategory

import com.zenrifen.networks.model.Response

import androidx.lifecycle.MutableLiveData
import com.zenrifen.networks.model.FormData

internal class RedeemRequestSuccessCallback(private val liveResult: MutableLiveData<Any?>) :
    ((Any?) -> Any?) {
    override fun invoke(data: Any?): Any? {
        liveResult.value = Response.Success(data as FormData)
        return (data as FormData)
    }
}
