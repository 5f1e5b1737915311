/*
 * Posts a non-null OTP-send response into customerOtpSendResult as Response.Success and returns
 * the response as FormData.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class SendOtpSuccessHandler(
    private val viewModel: TemporaryCreditViewModel
) : (CustomerOtpSendResponse?) -> FormData {
    override fun invoke(response: CustomerOtpSendResponse?): FormData {
        // A null response posts nothing.
        response?.let {
            viewModel.customerOtpSendResult.value = Response.Success(it)
        }
        return response as FormData
    }
}
