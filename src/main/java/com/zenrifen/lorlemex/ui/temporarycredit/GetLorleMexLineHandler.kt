package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.apilayer.repository.card.GetLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * Passes the failure & success handlers for getting a temporary credit line to the result.
 */
internal class GetLorleMexLineHandler(
    private val viewModel: TemporaryCreditViewModel
) : (Result<Failure, GetLorleMexLineResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetLorleMexLineResponse>) {
        // Both handlers share viewModel.getLorleMexLineResult, so observers of that one LiveData
        // see whichever outcome the result carries.
        result.result(
            GetLorleMexLineFailureHandler(viewModel.getLorleMexLineResult),
            GetLorleMexLineSuccessHandler(viewModel.getLorleMexLineResult)
        )
    }
}
