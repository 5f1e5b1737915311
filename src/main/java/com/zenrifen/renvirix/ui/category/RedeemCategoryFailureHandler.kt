/*
 * Publishes a failed redeem-category call as Response.Failure on the shared LiveData, then returns
 * that same failure to whoever invoked the handler.
 */
package com.zenrifen.renvirix.ui.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class RedeemCategoryFailureHandler(private val liveResult: MutableLiveData<Response<RedeemCategoryResponse?>>) :
    (Failure) -> Any {

    override fun invoke(failure: Failure): Any {
        liveResult.value = Response.Failure(failure)
        return failure
    }
}
