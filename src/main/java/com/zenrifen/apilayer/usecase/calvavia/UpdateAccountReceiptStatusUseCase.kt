/*
 * Adapts UpdateAccountReceiptStatusRepository to the UseCase contract: run passes the
 * UpdateAccountReceiptStatusRequest to updateAccountReceiptStatus and returns its Result without
 * change, so callers see exactly the repository's success value or Failure.
 */
package com.zenrifen.apilayer.usecase.calvavia

import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRepository
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRequest
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class UpdateAccountReceiptStatusUseCase(
    private val updateAccountReceiptStatusRepository: UpdateAccountReceiptStatusRepository,
) : UseCase<UpdateAccountReceiptStatusRequest, UpdateAccountReceiptStatusResponse>() {
    /**
     * refresh is never consulted, and the params object is handed over as it is, so anything the
     * request needs must already be set before run; there is no validation, retry or mapping of
     * errors at this level.
     */
    override suspend fun run(params: UpdateAccountReceiptStatusRequest, refresh: Boolean): Result<Failure, UpdateAccountReceiptStatusResponse> =
        updateAccountReceiptStatusRepository.updateAccountReceiptStatus(params)
}
