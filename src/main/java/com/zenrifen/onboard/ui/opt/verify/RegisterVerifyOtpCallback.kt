/*
 * Routes the outcome of a registration OTP verification into OtpVerifyViewModel by handing
 * res.result a failure handler and a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class RegisterVerifyOtpCallback(
    private val viewModel: OtpVerifyViewModel,
) : Function1<Result<Failure, OtpVerifyRegisterResponse>, Unit> {

    override fun invoke(res: Result<Failure, OtpVerifyRegisterResponse>) {
        // Both handlers write to verifyRegisterResult.
        res.result(
            RegisterVerifyOtpFailureHandler(viewModel),
            RegisterVerifyOtpSuccessHandler(viewModel)
        )
    }
}
