/*
 * Lists the transactions available for installment by forwarding a GetAvailableTransactionRequest
 * to GetAvailableTransactionRepository.getAvailableTransaction and returning the repository's
 * Result unchanged, including any Failure.
 */
package com.zenrifen.apilayer.usecase.installment

import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRepository
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRequest
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetAvailableTransactionUseCase(
    private val repository: GetAvailableTransactionRepository,
) : UseCase<GetAvailableTransactionRequest, GetAvailableTransactionResponse>() {
    /**
     * refresh is not read or passed on, so every call reaches getAvailableTransaction with params
     * alone, whatever the caller asked for.
     */
    override suspend fun run(params: GetAvailableTransactionRequest, refresh: Boolean): Result<Failure, GetAvailableTransactionResponse> =
        repository.getAvailableTransaction(params)
}
