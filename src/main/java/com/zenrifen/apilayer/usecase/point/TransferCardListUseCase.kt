/*
 * Lists the cards available for point transfer by handing a TransferCardListRequest to
 * TransferCardListRepository.transferCardList and returning the repository's Result unchanged,
 * including any Failure.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.TransferCardListRepository
import com.zenrifen.apilayer.repository.point.TransferCardListRequest
import com.zenrifen.apilayer.repository.point.TransferCardListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class TransferCardListUseCase(
    private val transferCardListRepository: TransferCardListRepository,
) : UseCase<TransferCardListRequest, TransferCardListResponse>() {
    /**
     * refresh is part of the signature only and is never read; every call reaches transferCardList
     * the same way.
     */
    override suspend fun run(params: TransferCardListRequest, refresh: Boolean): Result<Failure, TransferCardListResponse> =
        transferCardListRepository.transferCardList(params)
}
