/*
 * Exposes CheckAgreementRepository as a UseCase, passing the CheckAgreementRequest to
 * checkAgreement and returning that Result, success or Failure, without change.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRepository
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckAgreementUseCase(
    private val repository: CheckAgreementRepository,
) : UseCase<CheckAgreementRequest, CheckAgreementResponse>() {
    /**
     * refresh is never consulted, so every run makes the same single repository call with the
     * params as given.
     */
    override suspend fun run(params: CheckAgreementRequest, refresh: Boolean): Result<Failure, CheckAgreementResponse> =
        repository.checkAgreement(params)
}
