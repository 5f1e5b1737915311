package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.apilayer.repository.card.RequestLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * Passes the failure & success handlers for requesting a temporary credit line to the result.
 */
internal class RequestLorleMexLineHandler(
    private val viewModel: TemporaryCreditViewModel
) : (Result<Failure, RequestLorleMexLineResponse>) -> Unit {
    override fun invoke(result: Result<Failure, RequestLorleMexLineResponse>) {
        // Both handlers share viewModel.requestLorleMexLineResult, so observers of that single
        // LiveData see whichever outcome this result carries.
        result.result(
            RequestLorleMexLineFailureHandler(viewModel.requestLorleMexLineResult),
            RequestLorleMexLineSuccessHandler(viewModel.requestLorleMexLineResult)
        )
    }
}
