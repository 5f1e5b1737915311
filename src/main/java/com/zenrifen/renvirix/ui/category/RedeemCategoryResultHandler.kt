/*
 * Passes a redeem-category result to Result.result together with a failure handler and a success
 * handler. Both handlers are built on the same LiveData, so either outcome is written to the one
 * observer.
 */
package com.zenrifen.renvirix.ui.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class RedeemCategoryResultHandler(private val liveResult: MutableLiveData<Response<RedeemCategoryResponse?>>) :
    (Result<Failure, RedeemCategoryResponse?>) -> Unit {

    override fun invoke(result: Result<Failure, RedeemCategoryResponse?>) {
        result.result(
            RedeemCategoryFailureHandler(liveResult),
            RedeemCategorySuccessHandler(liveResult)
        )
    }
}
