/*
 * Exposes LoginBioRepository as a UseCase, forwarding the LoginBioRequest to loginBio and
 * returning its Result, success or Failure, untouched.
 */
package com.zenrifen.apilayer.usecase.custlogin

import com.zenrifen.apilayer.repository.custlogin.LoginBioRepository
import com.zenrifen.apilayer.repository.custlogin.LoginBioRequest
import com.zenrifen.apilayer.repository.custlogin.LoginBioResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class LoginBioUseCase(
    private val repository: LoginBioRepository,
) : UseCase<LoginBioRequest, LoginBioResponse>() {
    /**
     * refresh is not read, and no session or token is stored here; whatever the response holds is
     * left to the caller.
     */
    override suspend fun run(params: LoginBioRequest, refresh: Boolean): Result<Failure, LoginBioResponse> =
        repository.loginBio(params)
}
