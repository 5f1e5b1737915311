/*
 * Gets a security key by forwarding a GetSecurityKeyRequest to
 * GetSecurityKeyRepository.getSecurityKey and returning that Result unchanged, with no caching or
 * conversion in this class.
 */
package com.zenrifen.apilayer.usecase.data

import com.zenrifen.apilayer.repository.data.GetSecurityKeyRepository
import com.zenrifen.apilayer.repository.data.GetSecurityKeyRequest
import com.zenrifen.apilayer.repository.data.GetSecurityKeyResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetSecurityKeyUseCase(
    private val repository: GetSecurityKeyRepository,
) : UseCase<GetSecurityKeyRequest, GetSecurityKeyResponse>() {
    /**
     * refresh is not passed on, so it cannot alter how getSecurityKey is called.
     */
    override suspend fun run(params: GetSecurityKeyRequest, refresh: Boolean): Result<Failure, GetSecurityKeyResponse> =
        repository.getSecurityKey(params)
}
