/*
 * Hands res.result a new failure handler and a new success handler, both bound to this view model,
 * so whichever handler it calls writes forgotPinSubmitResponse.
 */
package com.zenrifen.login.ui.setup

import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class ForgotPinSubmitResultHandler(
    private val viewModel: SetupPinViewModel
) : (Result<Failure, ForgotPinSubmitResponse>) -> Unit {
    override fun invoke(res: Result<Failure, ForgotPinSubmitResponse>) {
        res.result(
            ForgotPinSubmitFailureHandler(viewModel),
            ForgotPinSubmitSuccessHandler(viewModel)
        )
    }
}
