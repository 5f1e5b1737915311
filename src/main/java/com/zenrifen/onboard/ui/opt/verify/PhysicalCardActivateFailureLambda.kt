package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure

class PhysicalCardActivateFailureLambda(
    private val viewModel: ActivatePhysicalViewModel
) : (Failure) -> Any {
    /**
     * Hands the failure and physicalCardActivateResult to a_2.y, then returns the failure
     * unchanged.
     */
    override fun invoke(failure: Failure): Any = failure.also {
        androidx.activity.result.a_2.y(it, viewModel.physicalCardActivateResult)
    }
}
