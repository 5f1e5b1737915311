/*
 * Fetches Ktb account information by passing a KtbAccountInfoRequest to
 * KtbAccountInfoRepository.getKtbAccountInfo and returning the repository's Result without mapping
 * it.
 */
package com.zenrifen.apilayer.usecase.ktb

import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoRepository
import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoRequest
import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class KtbAccountInfoUseCase(
    private val repository: KtbAccountInfoRepository,
) : UseCase<KtbAccountInfoRequest, KtbAccountInfoResponse>() {
    /**
     * refresh is required by the override but never read, so the call is the same either way.
     */
    override suspend fun run(params: KtbAccountInfoRequest, refresh: Boolean): Result<Failure, KtbAccountInfoResponse> =
        repository.getKtbAccountInfo(params)
}
