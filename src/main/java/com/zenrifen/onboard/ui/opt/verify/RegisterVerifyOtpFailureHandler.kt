/*
 * Publishes a failed registration OTP verification to verifyRegisterResult as Response.Error and
 * returns the same failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class RegisterVerifyOtpFailureHandler(private val viewModel: OtpVerifyViewModel): Function1<Failure, Any> {
    override fun invoke(it: Failure): Any {
        viewModel.verifyRegisterResult.value = Response.Error(it)
        return it
    }
}
