/*
 * Posts a non-null OTP send response as Success on otpSendResult and returns it as FormData. A
 * null response posts nothing and returns Unit.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class AppSecurityViewModelSendOtpSuccess(
    private val viewModel: AppSecurityViewModel,
) : (CustomerOtpSendResponse?) -> Any {
    override fun invoke(result: CustomerOtpSendResponse?): Any {
        result?.let { viewModel.otpSendResult.value = Response.Success(it) }
        return result as FormData? ?: Unit
    }
}
