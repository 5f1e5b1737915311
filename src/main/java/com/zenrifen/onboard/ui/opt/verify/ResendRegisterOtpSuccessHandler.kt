/*
 * Publishes a registration OTP resend response to resendRegisterResult as Response.Success and
 * returns it as FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class ResendRegisterOtpSuccessHandler(
    private val viewModel: OtpVerifyViewModel,
) : Function1<OtpResendRegisterResponse?, Any> {

    override fun invoke(response: OtpResendRegisterResponse?): Any {
        // A null response is not published, which leaves resendRegisterResult as it was.
        response?.let {
            viewModel.resendRegisterResult.value = Response.Success(it)
        }
        return response as FormData
    }
}
