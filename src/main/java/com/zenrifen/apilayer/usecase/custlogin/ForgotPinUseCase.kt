/*
 * Adapts ForgotPinRepository to the UseCase contract: each ForgotPinRequest goes to forgotPin and
 * that Result is returned as is.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.ForgotPinRepository
import com.zenrifen.apilayer.repository.custlogin.ForgotPinRequest
import com.zenrifen.apilayer.repository.custlogin.ForgotPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ForgotPinUseCase(
    private val repository: ForgotPinRepository,
) : UseCase<ForgotPinRequest, ForgotPinResponse>() {
    /**
     * The refresh flag is ignored; the submit step runs separately through ForgotPinSubmitUseCase.
     */
    override suspend fun run(params: ForgotPinRequest, refresh: Boolean): Result<Failure, ForgotPinResponse> =
        repository.forgotPin(params)
}
