/*
 * Sends a CashInstallmentConfirmRequest through
 * CashInstallmentConfirmRepository.cashInstallmentRequest and returns that Result untouched; the
 * use case adds no checks, conversion or error handling of its own.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmRepository
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmRequest
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CashInstallmentConfirmUseCase(
    private val repository: CashInstallmentConfirmRepository,
) : UseCase<CashInstallmentConfirmRequest, CashInstallmentConfirmResponse>() {
    /**
     * refresh is accepted to match the UseCase override but never read, so the repository alone
     * decides what each call does.
     */
    override suspend fun run(params: CashInstallmentConfirmRequest, refresh: Boolean): Result<Failure, CashInstallmentConfirmResponse> =
        repository.cashInstallmentRequest(params)
}
