/*
 * Sends a customer OTP through UseCase by passing the CustomerOtpSendRequest to
 * CustomerOtpSendRepository, with the repository's Result returned to the caller.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CustomerOtpSendUseCase(
    private val repository: CustomerOtpSendRepository,
) : UseCase<CustomerOtpSendRequest, CustomerOtpSendResponse>() {
    /**
     * Each run calls customerOtpSend exactly once and ignores refresh, so a retry simply calls the
     * repository again.
     */
    override suspend fun run(params: CustomerOtpSendRequest, refresh: Boolean): Result<Failure, CustomerOtpSendResponse> =
        repository.customerOtpSend(params)
}
