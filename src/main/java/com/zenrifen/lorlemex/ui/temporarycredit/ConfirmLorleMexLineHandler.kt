package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * Passes the failure & success handlers for confirming a temporary credit line to the result.
 */
internal class ConfirmLorleMexLineHandler(
    private val viewModel: TemporaryCreditViewModel
) : (Result<Failure, ConfirmLorleMexLineResponse>) -> Unit {
    override fun invoke(result: Result<Failure, ConfirmLorleMexLineResponse>) {
        // Both handlers share viewModel.confirmLorleMexLineResult, so observers of that one
        // LiveData see whichever outcome the result carries.
        result.result(
            ConfirmLorleMexFailureHandler(viewModel.confirmLorleMexLineResult),
            ConfirmLorleMexSuccessHandler(viewModel.confirmLorleMexLineResult)
        )
    }
}
