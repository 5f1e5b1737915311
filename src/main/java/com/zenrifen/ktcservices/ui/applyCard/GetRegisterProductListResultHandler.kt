/*
 * Routes a product list result by passing a new failure handler and a new success handler, both
 * bound to one view model, to the result's result call.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterProductListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class GetRegisterProductListResultHandler(private val viewModel: ApplyCardViewModel) :
    (Result<Failure, RegisterProductListResponse>) -> Unit {
    override fun invoke(res: Result<Failure, RegisterProductListResponse>) {
        res.result(
            GetRegisterProductListFailureHandler(viewModel),
            GetRegisterProductListSuccessHandler(viewModel)
        )
    }
}
