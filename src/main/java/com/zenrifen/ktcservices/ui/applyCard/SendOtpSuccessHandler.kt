/*
 * Publishes a non-null OTP send response to otpLiveData as Response.Success, then returns it cast
 * to FormData; a null response publishes nothing.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class SendOtpSuccessHandler(private val viewModel: ApplyCardViewModel) :
    (CustomerOtpSendResponse?) -> FormData {
    override fun invoke(response: CustomerOtpSendResponse?): FormData {
        response?.let {
            viewModel.otpLiveData.value = Response.Success(it)
        }
        return response as FormData
    }
}
