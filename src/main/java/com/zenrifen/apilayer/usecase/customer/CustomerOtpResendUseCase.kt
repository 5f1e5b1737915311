/*
 * Runs an OTP resend for a customer through UseCase by delegating to CustomerOtpResendRepository
 * and returning whatever Result it yields.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CustomerOtpResendUseCase(
    private val repository: CustomerOtpResendRepository,
) : UseCase<CustomerOtpResendRequest, CustomerOtpResendResponse>() {
    /**
     * refresh has no effect, so each run issues a fresh customerOtpResend call; repeated runs
     * therefore mean repeated repository calls.
     */
    override suspend fun run(params: CustomerOtpResendRequest, refresh: Boolean): Result<Failure, CustomerOtpResendResponse> =
        repository.customerOtpResend(params)
}
