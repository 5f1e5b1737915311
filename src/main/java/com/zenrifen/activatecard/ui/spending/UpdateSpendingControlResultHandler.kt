/*
 * Callback that updateSpendingControl passes to its use case. It hands the Result to new failure
 * and success handlers, which write Fail or Success to updateSpendingControlResult.
 */
package com.zenrifen.activatecard.ui.spending

import com.zenrifen.apilayer.repository.card.UpdateSpendingControlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class UpdateSpendingControlResultHandler(private val viewModel: ActivateCardSpendingViewModel) :
    (Result<Failure, UpdateSpendingControlResponse>) -> Unit {
    override fun invoke(result: Result<Failure, UpdateSpendingControlResponse>) {
        result.result(
            UpdateSpendingControlFailureHandler(
                viewModel
            ),
            UpdateSpendingControlSuccessHandler(
                viewModel
            )
        )
    }
}
