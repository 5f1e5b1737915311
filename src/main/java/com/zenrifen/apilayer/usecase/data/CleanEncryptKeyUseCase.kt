/*
 * Clears the encryption key by sending a CleanEncryptKeyRequest to
 * CleanEncryptKeyRepository.cleanEncryptKey and returning that Result unchanged; this class adds
 * no checks or error handling.
 */
package com.zenrifen.apilayer.usecase.data

import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRepository
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRequest
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CleanEncryptKeyUseCase(
    private val cleanEncryptKeyRepository: CleanEncryptKeyRepository,
) : UseCase<CleanEncryptKeyRequest, CleanEncryptKeyResponse>() {
    /**
     * refresh is accepted to satisfy the UseCase override but is never read; only params reach
     * cleanEncryptKey.
     */
    override suspend fun run(params: CleanEncryptKeyRequest, refresh: Boolean): Result<Failure, CleanEncryptKeyResponse> =
        cleanEncryptKeyRepository.cleanEncryptKey(params)
}
