/*
 * Routes a new card registration result by passing fresh failure and success handlers, both bound
 * to one view model, to the result's result call.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class RegisterCreditCardNewResultHandler(private val viewModel: ApplyCardViewModel) :
    (Result<Failure, RegisterCreditCardNewResponse>) -> Unit {
    override fun invoke(res: Result<Failure, RegisterCreditCardNewResponse>) {
        res.result(
            RegisterCreditCardNewFailureHandler(viewModel),
            RegisterCreditCardNewSuccessHandler(viewModel)
        )
    }
}
