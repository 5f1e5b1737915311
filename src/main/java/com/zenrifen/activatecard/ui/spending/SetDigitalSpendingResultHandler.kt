/*
 * Callback given to the spending-setting use case. It splits the Result between new failure and
 * success handlers, and both write to spendingSettingResult.
 */
package com.zenrifen.activatecard.ui.spending

import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class SetDigitalSpendingResultHandler(val viewModel: ActivateCardSpendingViewModel) :
    (Result<Failure, DigitalSpendingSettingResponse>) -> Unit {
    override fun invoke(result: Result<Failure, DigitalSpendingSettingResponse>) {
        result.result(
            SetDigitalSpendingFailureHandler(viewModel),
            SetDigitalSpendingSuccessHandler(viewModel)
        )
    }
}
