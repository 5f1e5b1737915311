/*
 * Deletes an account through UseCase by forwarding a CWDeleteAccountRequest to
 * CWDeleteAccountRepository and returning its Result as is.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CWDeleteAccountRepository
import com.zenrifen.apilayer.repository.cw.CWDeleteAccountRequest
import com.zenrifen.apilayer.repository.cw.CWDeleteAccountResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CWDeleteAccountUseCase(
    private val repository: CWDeleteAccountRepository,
) : UseCase<CWDeleteAccountRequest, CWDeleteAccountResponse>() {
    /**
     * refresh is not consulted; every run calls deleteAccount once with the caller's params
     * unchanged.
     */
    override suspend fun run(params: CWDeleteAccountRequest, refresh: Boolean): Result<Failure, CWDeleteAccountResponse> =
        repository.deleteAccount(params)
}
