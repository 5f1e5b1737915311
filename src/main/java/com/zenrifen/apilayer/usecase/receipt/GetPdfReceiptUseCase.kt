/*
 * Exposes GetPdfReceiptRepository.getPdfReceipt as a UseCase that maps a GetPdfReceiptRequest to a
 * Result of Failure or GetPdfReceiptResponse.
 */
package com.zenrifen.apilayer.usecase.receipt

import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRepository
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRequest
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetPdfReceiptUseCase(
    private val repository: GetPdfReceiptRepository,
) : UseCase<GetPdfReceiptRequest, GetPdfReceiptResponse>() {
    /**
     * Makes one call to getPdfReceipt with params unchanged, and its Result becomes the result of
     * run.
     */
    override suspend fun run(params: GetPdfReceiptRequest, refresh: Boolean): Result<Failure, GetPdfReceiptResponse> =
        repository.getPdfReceipt(params)
}
