/*
 * Wraps CardPointsInfoRepository as a UseCase for points history, sharing CardPointsInfoRequest
 * and CardPointsInfoResponse with GetCardPointsInfoUseCase.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.CardPointsInfoRepository
import com.zenrifen.apilayer.repository.card.CardPointsInfoRequest
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCardPointsHistoryUseCase(
    private val repository: CardPointsInfoRepository,
) : UseCase<CardPointsInfoRequest, CardPointsInfoResponse>() {
    /**
     * Only the repository method differs from GetCardPointsInfoUseCase: getCardPointsHistory here;
     * refresh is ignored and the Result passes through unchanged.
     */
    override suspend fun run(params: CardPointsInfoRequest, refresh: Boolean): Result<Failure, CardPointsInfoResponse> =
        repository.getCardPointsHistory(params)
}
