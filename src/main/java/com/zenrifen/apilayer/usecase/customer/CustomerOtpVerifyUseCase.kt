/*
 * Checks a customer OTP through UseCase by forwarding the CustomerOtpVerifyRequest to
 * CustomerOtpVerifyRepository and returning its Result as is.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CustomerOtpVerifyUseCase(
    private val repository: CustomerOtpVerifyRepository,
) : UseCase<CustomerOtpVerifyRequest, CustomerOtpVerifyResponse>() {
    /**
     * refresh is unused; a failed verification arrives as the repository's Failure branch and is
     * not turned into an exception here.
     */
    override suspend fun run(params: CustomerOtpVerifyRequest, refresh: Boolean): Result<Failure, CustomerOtpVerifyResponse> =
        repository.customerOtpVerify(params)
}
