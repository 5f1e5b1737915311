/*
 * Splits a card-info Result through Result.result between a new failure handler and a new success
 * handler, both bound to the same view model, so that exactly one of them writes to
 * cardInfoLiveData.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class GetCardInfoResultHandler(
    private val viewModel: SpendingControlViewModel
) : (Result<Failure, GetCardInfoResponse>) -> Unit {

    override fun invoke(result: Result<Failure, GetCardInfoResponse>) {
        result.result(
            GetCardInfoFailureHandler(viewModel),
            GetCardInfoSuccessHandler(viewModel)
        )
    }
}
