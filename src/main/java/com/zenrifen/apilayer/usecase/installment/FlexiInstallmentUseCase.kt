/*
 * Submits a flexi installment by delegating a FlexiInstallmentRequest to
 * FlexiInstallmentRepository.flexiInstallment and returning that Result as received; this class
 * adds no validation or conversion.
 */
package com.zenrifen.apilayer.usecase.installment

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRequest
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class FlexiInstallmentUseCase(
    private val repository: FlexiInstallmentRepository,
) : UseCase<FlexiInstallmentRequest, FlexiInstallmentResponse>() {
    /**
     * The refresh flag is part of the override signature but unused; only params reach
     * flexiInstallment.
     */
    override suspend fun run(params: FlexiInstallmentRequest, refresh: Boolean): Result<Failure, FlexiInstallmentResponse> =
        repository.flexiInstallment(params)
}
