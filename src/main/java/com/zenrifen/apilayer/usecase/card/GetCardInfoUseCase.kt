/*
 * Exposes GetCardInfoRepository as a UseCase; each GetCardInfoRequest goes to getCardInfo and its
 * Result, success or Failure, comes back unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.GetCardInfoRepository
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardInfoUseCase(
    private val repository: GetCardInfoRepository,
) : UseCase<GetCardInfoRequest, GetCardInfoResponse>() {
    /**
     * refresh is unused, so a refresh request still makes the same single repository call with the
     * same params.
     */
    override suspend fun run(params: GetCardInfoRequest, refresh: Boolean): Result<Failure, GetCardInfoResponse> =
        repository.getCardInfo(params)
}
