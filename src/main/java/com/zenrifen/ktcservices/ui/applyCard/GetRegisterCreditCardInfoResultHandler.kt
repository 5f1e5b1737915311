/*
 * Routes a card info result by passing a new failure handler and a new success handler, both bound
 * to the same view model, to the result's result call.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class GetRegisterCreditCardInfoResultHandler(private val viewModel: ApplyCardViewModel) :
    (Result<Failure, RegisterCreditCardGetInfoResponse>) -> Unit {
    override fun invoke(res: Result<Failure, RegisterCreditCardGetInfoResponse>) {
        res.result(
            GetRegisterCreditCardInfoFailureHandler(viewModel),
            GetRegisterCreditCardInfoSuccessHandler(viewModel)
        )
    }
}
