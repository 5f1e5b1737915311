/*
 * Gets bank artwork by sending a GetBankArtworkRequest to GetBankArtworkRepository.getBankArtwork
 * and returning its Result directly; no caching, mapping or error handling happens in this class.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.GetBankArtworkRepository
import com.zenrifen.apilayer.repository.cw.GetBankArtworkRequest
import com.zenrifen.apilayer.repository.cw.GetBankArtworkResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetBankArtworkUseCase(
    private val getBankArtworkRepository: GetBankArtworkRepository,
) : UseCase<GetBankArtworkRequest, GetBankArtworkResponse>() {
    /**
     * refresh is not forwarded to getBankArtwork, so its value makes no difference to this call.
     */
    override suspend fun run(params: GetBankArtworkRequest, refresh: Boolean): Result<Failure, GetBankArtworkResponse> =
        getBankArtworkRepository.getBankArtwork(params)
}
