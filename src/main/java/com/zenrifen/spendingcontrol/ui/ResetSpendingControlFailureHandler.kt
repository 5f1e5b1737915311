/*
 * Publishes a failed spending-control reset as Response.Fail on resetSpendingControlLiveData and
 * returns the failure unchanged.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class ResetSpendingControlFailureHandler(
    private val viewModel: SpendingControlViewModel
) : (Failure) -> Failure {

    override fun invoke(failure: Failure): Failure {
        viewModel.resetSpendingControlLiveData.value = Response.Fail(failure)
        return failure
    }
}
