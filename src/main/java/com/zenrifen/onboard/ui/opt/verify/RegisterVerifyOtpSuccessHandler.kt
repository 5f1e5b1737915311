/*
 * Publishes a registration OTP verification response to verifyRegisterResult and returns it as
 * FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class RegisterVerifyOtpSuccessHandler(
    private val viewModel: OtpVerifyViewModel,
) : Function1<OtpVerifyRegisterResponse?, Any> {

    override fun invoke(response: OtpVerifyRegisterResponse?): Any {
        // Unlike the other success handlers, this one has no null check, so a null response is
        // published as Response.Success(null).
        viewModel.verifyRegisterResult.value = Response.Success(response)
        return response as FormData
    }
}
