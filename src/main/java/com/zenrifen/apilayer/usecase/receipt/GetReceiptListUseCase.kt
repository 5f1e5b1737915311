/*
 * Wraps GetReceiptListRepository.getReceiptList as a UseCase that goes from a
 * GetReceiptListRequest to a Result of Failure or ReceiptListResponse.
 */
package com.zenrifen.apilayer.usecase.receipt

import com.zenrifen.apilayer.repository.receipt.GetReceiptListRepository
import com.zenrifen.apilayer.repository.receipt.GetReceiptListRequest
import com.zenrifen.apilayer.repository.receipt.ReceiptListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetReceiptListUseCase(
    private val repository: GetReceiptListRepository,
) : UseCase<GetReceiptListRequest, ReceiptListResponse>() {
    /**
     * Forwards params unchanged and returns the repository's Result, with no filtering or mapping
     * of the list.
     */
    override suspend fun run(params: GetReceiptListRequest, refresh: Boolean): Result<Failure, ReceiptListResponse> =
        repository.getReceiptList(params)
}
