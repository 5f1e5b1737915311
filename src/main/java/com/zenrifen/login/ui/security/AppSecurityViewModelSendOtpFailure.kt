/*
 * Turns a failed OTP send into Response.Error on otpSendResult and returns the failure so the
 * caller gets it back.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.networks.model.Failure

internal class AppSecurityViewModelSendOtpFailure(
    private val viewModel: AppSecurityViewModel,
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        viewModel.otpSendResult.value = com.zenrifen.networks.model.Response.Error(failure)
        return failure
    }
}
