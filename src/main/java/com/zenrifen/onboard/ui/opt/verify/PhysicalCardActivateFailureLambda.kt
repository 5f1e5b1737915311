package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure

class PhysicalCardActivateFailureLambda(
    private val viewModel: PhysicalCardActivateViewModel
) : (Failure) -> Any {
    /**
     * Posts the failure to physicalCardActivateResult as Response.Error, then returns the failure
     * unchanged.
     */
    override fun invoke(failure: Failure): Any = failure.also {
        viewModel.physicalCardActivateResult.value = com.zenrifen.networks.model.Response.Error(it)
    }
}
