/*
 * Publishes a successful PIN change response to the view model's changePinResult as
 * Response.Success and returns it as FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.custops.ChangePinResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class ChangePinSuccessHandler(
    private val viewModel: OtpVerifyViewModel,
) : Function1<ChangePinResponse?, Any> {

    override fun invoke(response: ChangePinResponse?): Any {
        // Only a non-null response is published. A null one leaves changePinResult untouched.
        response?.let {
            viewModel.changePinResult.value = Response.Success(it)
        }
        return response as FormData
    }
}
