/*
 * Pays a bill by forwarding a PayBillByKtbRequst to PayBillByKtbRepository.payBillByKtb and
 * returning the repository's Result as is, with no checks added in this class.
 */
package com.zenrifen.apilayer.usecase.paybill

import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRepository
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRequst
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PayBillByKtbUseCase(
    private val repository: PayBillByKtbRepository,
) : UseCase<PayBillByKtbRequst, PayBillByKtbResponse>() {
    /**
     * The refresh flag is never read, so it cannot change the payBillByKtb call.
     */
    override suspend fun run(params: PayBillByKtbRequst, refresh: Boolean): Result<Failure, PayBillByKtbResponse> =
        repository.payBillByKtb(params)
}
