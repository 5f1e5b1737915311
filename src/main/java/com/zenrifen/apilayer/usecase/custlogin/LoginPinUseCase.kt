/*
 * Exposes LoginPinRepository through the shared UseCase contract, so callers submit a
 * LoginPinRequest via UseCase and receive the repository's Result.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.LoginPinRepository
import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class LoginPinUseCase(
    private val repository: LoginPinRepository,
) : UseCase<LoginPinRequest, LoginPinResponse>() {
    /**
     * The refresh flag is unused, so each run calls loginPin once and hands its Failure or
     * LoginPinResponse straight back.
     */
    override suspend fun run(params: LoginPinRequest, refresh: Boolean): Result<Failure, LoginPinResponse> =
        repository.loginPin(params)
}
