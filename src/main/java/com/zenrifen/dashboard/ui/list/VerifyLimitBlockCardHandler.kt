/*
 * Feeds a limit-block verification result into the view model's verifyLimitBlockCardResult
 * LiveData, turning a failure into Response.Error and a non-null response into Response.Success.
 */
package com.zenrifen.dashboard.ui.list

import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class VerifyLimitBlockCardHandler(
    private val viewModel: CardListInfoViewModel
) : (Result<Failure, VerifyLimitBlockCardResponse>) -> Unit {

    override fun invoke(res: Result<Failure, VerifyLimitBlockCardResponse>) {
        res.result(
            { failure ->
                viewModel.verifyLimitBlockCardResult.value = Response.Error(failure)
                failure
            },
            { response ->
                if (response != null) {
                    // A null success is not posted, so observers keep the previous value.
                    viewModel.verifyLimitBlockCardResult.value = Response.Success(response)
                }
                // The response is returned to result as FormData.
                response as FormData
            }
        )
    }
}
