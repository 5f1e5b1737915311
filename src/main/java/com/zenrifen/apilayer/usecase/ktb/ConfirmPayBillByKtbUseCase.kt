/*
 * Confirms a bill payment by sending a ConfirmPayBillByKtbRequest to
 * ConfirmPayBillByKtbRepository.payBillByKtbRequest and returning its Result as received; this
 * class adds no checks or error handling of its own.
 */
package com.zenrifen.apilayer.usecase.ktb

import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRepository
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRequest
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ConfirmPayBillByKtbUseCase(
    private val repository: ConfirmPayBillByKtbRepository,
) : UseCase<ConfirmPayBillByKtbRequest, ConfirmPayBillByKtbResponse>() {
    /**
     * refresh is not passed on, so it has no effect on the payBillByKtbRequest call.
     */
    override suspend fun run(params: ConfirmPayBillByKtbRequest, refresh: Boolean): Result<Failure, ConfirmPayBillByKtbResponse> =
        repository.payBillByKtbRequest(params)
}
