/*
 * Routes the outcome of an ATM PIN change request into OtpVerifyViewModel through a failure
 * handler and a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class ChangeAtmPinCallback(
    private val viewModel: OtpVerifyViewModel,
) : Function1<Result<Failure, ChangeATMPinRequestResponse>, Unit> {

    override fun invoke(res: Result<Failure, ChangeATMPinRequestResponse>) {
        // Fresh handlers are built on each call. The failure handler is passed first and the
        // success handler second.
        res.result(
            ChangeAtmPinFailureHandler(viewModel),
            ChangeAtmPinSuccessHandler(viewModel)
        )
    }
}
