/*
 * Wraps ForgotPinSubmitRepository as a UseCase; the ForgotPinSubmitRequest reaches forgotPinSubmit
 * unchanged and its Result comes back unchanged.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitRepository
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitRequest
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ForgotPinSubmitUseCase(
    private val repository: ForgotPinSubmitRepository,
) : UseCase<ForgotPinSubmitRequest, ForgotPinSubmitResponse>() {
    /**
     * refresh is unused, and this class keeps no state tying it to ForgotPinUseCase, which calls
     * forgotPin on its own repository.
     */
    override suspend fun run(params: ForgotPinSubmitRequest, refresh: Boolean): Result<Failure, ForgotPinSubmitResponse> =
        repository.forgotPinSubmit(params)
}
