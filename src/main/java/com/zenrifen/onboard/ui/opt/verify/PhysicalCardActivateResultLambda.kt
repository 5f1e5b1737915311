/*
 * Splits a use-case Result in two: res.result passes a failure to
 * PhysicalCardActivateFailureLambda and a success to PhysicalCardActivateSuccessLambda, and both
 * write to physicalCardActivateResult.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class PhysicalCardActivateResultLambda(
    private val viewModel: PhysicalCardActivateViewModel
) : (Result<Failure, PhysicalCardActivateResponse>) -> Unit {
    override fun invoke(res: Result<Failure, PhysicalCardActivateResponse>) {
        res.result(
            PhysicalCardActivateFailureLambda(viewModel),
            PhysicalCardActivateSuccessLambda(viewModel)
        )
    }
}
