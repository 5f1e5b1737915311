/*
 * Routes a credit top-up Result to the failure or success handler, both bound to the same view
 * model.
 */
package com.zenrifen.topup.ui.input

import com.zenrifen.apilayer.repository.topup.CreditTopUpResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class ConfirmTopUpResultHandler(
    private val viewModel: TopUpInputViewModel
) : (Result<Failure, CreditTopUpResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CreditTopUpResponse>) {
        // A fresh pair of handlers is built for every call, and both are handed to result.result.
        result.result(
            ConfirmTopUpFailureHandler(viewModel),
            ConfirmTopUpSuccessHandler(viewModel)
        )
    }
}
