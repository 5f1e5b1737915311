/*
 * Performs a cash withdrawal by delegating the CashWithdrawalRequest to
 * CashWithdrawalRepository.cashWithdrawal and returning the repository's Result without changing
 * it or catching anything around it.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CashWithdrawalRepository
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRequest
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CashWithdrawalUseCase(
    private val cashWithdrawalRepository: CashWithdrawalRepository,
) : UseCase<CashWithdrawalRequest, CashWithdrawalResponse>() {
    /**
     * Only params are forwarded; refresh is dropped here, so callers cannot change the repository
     * call through it.
     */
    override suspend fun run(params: CashWithdrawalRequest, refresh: Boolean): Result<Failure, CashWithdrawalResponse> =
        cashWithdrawalRepository.cashWithdrawal(params)
}
