/*
 * Puts SecurityCustomerUpdateRepository.securityCustomerUpdate behind the UseCase contract, going
 * from a SecurityCustomerUpdateRequest to a Result of Failure or SecurityCustomerUpdateResponse.
 */
package com.zenrifen.apilayer.usecase.security

import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRepository
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRequest
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class SecurityCustomerUpdateUseCase(
    private val repository: SecurityCustomerUpdateRepository,
) : UseCase<SecurityCustomerUpdateRequest, SecurityCustomerUpdateResponse>() {
    /**
     * Adds no checks of its own: params reach the repository unchanged, and its Result, success or
     * Failure, is returned as it is.
     */
    override suspend fun run(params: SecurityCustomerUpdateRequest, refresh: Boolean): Result<Failure, SecurityCustomerUpdateResponse> =
        repository.securityCustomerUpdate(params)
}
