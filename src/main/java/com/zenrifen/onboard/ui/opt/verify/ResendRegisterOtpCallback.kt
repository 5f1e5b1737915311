/*
 * Routes the outcome of a registration OTP resend request into OtpVerifyViewModel through a
 * failure handler and a success handler.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class ResendRegisterOtpCallback(
    private val viewModel: OtpVerifyViewModel,
) : Function1<Result<Failure, OtpResendRegisterResponse>, Unit> {

    override fun invoke(res: Result<Failure, OtpResendRegisterResponse>) {
        // Both handlers target resendRegisterResult and are rebuilt on every call.
        res.result(
            ResendRegisterOtpFailureHandler(viewModel),
            ResendRegisterOtpSuccessHandler(viewModel)
        )
    }
}
