/*
 * Runs the Ktb check by handing a KtbCheckRequest to KtbCheckRepository.ktbCheck and returning
 * that Result exactly as it arrives.
 */
package com.zenrifen.apilayer.usecase.ktb

import com.zenrifen.apilayer.repository.ktb.KtbCheckRepository
import com.zenrifen.apilayer.repository.ktb.KtbCheckRequest
import com.zenrifen.apilayer.repository.ktb.KtbCheckResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class KtbCheckUseCase(
    private val repository: KtbCheckRepository,
) : UseCase<KtbCheckRequest, KtbCheckResponse>() {
    /**
     * refresh is not forwarded; ktbCheck receives params alone.
     */
    override suspend fun run(params: KtbCheckRequest, refresh: Boolean): Result<Failure, KtbCheckResponse> =
        repository.ktbCheck(params)
}
