/*
 * Runs the cash installment call by forwarding a CashInstallmentRequest to
 * CashInstallmentRepository.cashInstallment and returning its Result, success or Failure, exactly
 * as received.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CashInstallmentRepository
import com.zenrifen.apilayer.repository.cw.CashInstallmentRequest
import com.zenrifen.apilayer.repository.cw.CashInstallmentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CashInstallmentUseCase(
    private val repository: CashInstallmentRepository,
) : UseCase<CashInstallmentRequest, CashInstallmentResponse>() {
    /**
     * The refresh argument is not used; the same repository call is made whatever its value.
     */
    override suspend fun run(params: CashInstallmentRequest, refresh: Boolean): Result<Failure, CashInstallmentResponse> =
        repository.cashInstallment(params)
}
