/*
 * Loads the list of installment payments by passing an InstallmentPaymentListRequest to
 * InstallmentPaymentListRepository.getInstallmentPaymentList and returning that Result directly,
 * without paging, filtering or conversion here.
 */
package com.zenrifen.apilayer.usecase.installment

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRepository
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class InstallmentPaymentListUseCase(
    private val repository: InstallmentPaymentListRepository,
) : UseCase<InstallmentPaymentListRequest, InstallmentPaymentListResponse>() {
    /**
     * refresh is accepted to match the UseCase signature but goes unused; the repository call
     * depends on params alone.
     */
    override suspend fun run(params: InstallmentPaymentListRequest, refresh: Boolean): Result<Failure, InstallmentPaymentListResponse> =
        repository.getInstallmentPaymentList(params)
}
