/*
 * Publishes a redeem-category response, nullable as received, as Response.Success on the shared
 * LiveData. It then returns the same object, typed as FormData, to the caller.
 */
package com.zenrifen.renvirix.ui.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class RedeemCategorySuccessHandler(private val liveResult: MutableLiveData<Response<RedeemCategoryResponse?>>) :
    (RedeemCategoryResponse?) -> FormData {

    override fun invoke(response: RedeemCategoryResponse?): FormData {
        liveResult.value = Response.Success(response)
        return response as FormData
    }
}
