/*
 * Wraps SignAgreementRepository in the common UseCase shape, so an agreement-signing request can
 * be run like any other use case and its Result passed back untouched.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.SignAgreementRepository
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class SignAgreementUseCase(
    private val repository: SignAgreementRepository,
) : UseCase<SignAgreementRequest, SignAgreementResponse>() {
    /**
     * The refresh argument plays no part here, and each run forwards params to signAgreement once.
     */
    override suspend fun run(params: SignAgreementRequest, refresh: Boolean): Result<Failure, SignAgreementResponse> =
        repository.signAgreement(params)
}
