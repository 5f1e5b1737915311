/*
 * Publishes a failed registration OTP resend to resendRegisterResult as Response.Error and returns
 * the failure unchanged.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class ResendRegisterOtpFailureHandler(private val viewModel: OtpVerifyViewModel): Function1<Failure, Any> {
    override fun invoke(it: Failure): Any {
        viewModel.resendRegisterResult.value = Response.Error(it)
        return it
    }
}
