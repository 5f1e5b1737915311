/*
 * Writes a failed customer OTP send result into customerOtpSendResult and returns the failure.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.networks.model.Failure

internal class CustomerOtpSendFailureHandler(private val viewModel: CustomerOtpSendViewModel) :
    (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        setFailureValue(failure, viewModel.customerOtpSendResult)
        return failure
    }
}
