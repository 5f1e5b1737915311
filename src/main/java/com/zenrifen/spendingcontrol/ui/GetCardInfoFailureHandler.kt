/*
 * Publishes a failed card-info lookup as Response.Fail on the view model's cardInfoLiveData, then
 * returns the same failure unchanged.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class GetCardInfoFailureHandler(
    private val viewModel: SpendingControlViewModel
) : (Failure) -> Failure {

    override fun invoke(failure: Failure): Failure {
        viewModel.cardInfoLiveData.value = Response.Fail(failure)
        return failure
    }
}
