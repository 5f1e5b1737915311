/*
 * Routes the outcome of a PIN change request into OtpVerifyViewModel through a failure handler and
 * a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custops.ChangePinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class ChangePinCallback(
    private val viewModel: OtpVerifyViewModel,
) : Function1<Result<Failure, ChangePinResponse>, Unit> {


    override fun invoke(res: Result<Failure, ChangePinResponse>) {
        // Both handlers are built fresh on each call and share the one view model.
        res.result(
            ChangePinFailureHandler(viewModel),
            ChangePinSuccessHandler(viewModel)
        )
    }
}
