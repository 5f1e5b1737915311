/*
 * Posts a non-null customer OTP send response to customerOtpSendResult as Response.Success, then
 * returns the response cast to FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class CustomerOtpSendSuccessHandler(private val viewModel: CustomerOtpSendViewModel) :
    (CustomerOtpSendResponse?) -> Any {
    override fun invoke(response: CustomerOtpSendResponse?): Any {
        response?.run {
            viewModel.customerOtpSendResult.value = Response.Success(this)
        }
        return response as FormData
    }
}
