/*
 * Splits a reset Result through Result.result between a fresh failure handler and success handler,
 * both of which write to the same view model's resetSpendingControlLiveData.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.card.ResetSpendingControlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class ResetSpendingControlResultHandler(
    private val viewModel: SpendingControlViewModel
) : (Result<Failure, ResetSpendingControlResponse>) -> Unit {

    override fun invoke(result: Result<Failure, ResetSpendingControlResponse>) {
        result.result(
            ResetSpendingControlFailureHandler(viewModel),
            ResetSpendingControlSuccessHandler(viewModel)
        )
    }
}
