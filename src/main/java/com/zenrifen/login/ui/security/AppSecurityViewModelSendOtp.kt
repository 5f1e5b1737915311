/*
 * Adapts an OTP send result into a callback for the use case. Each call binds a failure handler
 * and a success handler to the view model and passes both to result.result.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class AppSecurityViewModelSendOtp(
    private val viewModel: AppSecurityViewModel,
) : (Result<Failure, CustomerOtpSendResponse?>) -> Unit {
    override fun invoke(result: Result<Failure, CustomerOtpSendResponse?>) {
        result.result(
            AppSecurityViewModelSendOtpFailure(viewModel),
            AppSecurityViewModelSendOtpSuccess(viewModel),
        )
    }
}
