/*
 * Loads the detail of one installment payment by sending an InstallmentPaymentDetailRequest to
 * InstallmentPaymentDetailRepository.getInstallmentPaymentDetail and returning its Result
 * unchanged, success or Failure alike.
 */
package com.zenrifen.apilayer.usecase.installment

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class InstallmentPaymentDetailUseCase(
    private val repository: InstallmentPaymentDetailRepository,
) : UseCase<InstallmentPaymentDetailRequest, InstallmentPaymentDetailResponse>() {
    /**
     * Only params are forwarded; the refresh argument is never read, so repeated calls reach
     * getInstallmentPaymentDetail in exactly the same way.
     */
    override suspend fun run(params: InstallmentPaymentDetailRequest, refresh: Boolean): Result<Failure, InstallmentPaymentDetailResponse> =
        repository.getInstallmentPaymentDetail(params)
}
